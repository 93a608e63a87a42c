/*
 * Runs the launcher screen, which holds a fragment container that switches between home and invite
 * content, plus buttons that open the wallet and three task screens. onCreate inflates the layout,
 * wires every button to the single onClick dispatcher and shows the home fragment. onClick then
 * either swaps the fragment in place or starts another activity.
 */
package com.talrolix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talrolix.R;
import com.talrolix.fragment.HomeFragment;
import com.talrolix.fragment.InviteFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setOnClickListeners();
        // The fragment manager restores the fragment it was showing when the activity is
        // recreated, so the home fragment is added only on a fresh start; adding it every time
        // would replace whatever was restored.
        if (savedInstanceState == null)
            showFragment(new HomeFragment());
    }

    private void setOnClickListeners() {
        findViewById(R.id.home_btn).setOnClickListener(this);
        findViewById(R.id.invite_btn).setOnClickListener(this);
        findViewById(R.id.wallet_btn).setOnClickListener(this);
        findViewById(R.id.task1_btn).setOnClickListener(this);
        findViewById(R.id.task3_btn).setOnClickListener(this);
        findViewById(R.id.task4_btn).setOnClickListener(this);
    }

    private void showFragment(Fragment fragment) {
        // replace removes any fragment already in the container, so pressing home or invite
        // repeatedly still leaves exactly one fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void startTask(Class<?> taskActivity, int taskPosition) {
        Intent intent = new Intent(MainActivity.this, taskActivity);
        // The started activity reads its position under this key; task 3 passes 2 and task 4
        // passes 3, one less than the button's number.
        intent.putExtra("taskPosition", taskPosition);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_btn:
                showFragment(new HomeFragment());
                break;
            case R.id.invite_btn:
                showFragment(new InviteFragment());
                break;
            case R.id.wallet_btn:
                startActivity(new Intent(MainActivity.this, WalletActivity.class));
                break;
            case R.id.task1_btn:
                // Task 1 and the wallet are started without any position extra.
                startActivity(new Intent(MainActivity.this, FacebookTaskActivity.class));
                break;
            case R.id.task3_btn:
                startTask(FacebookTask3Activity.class, 2);
                break;
            case R.id.task4_btn:
                startTask(FacebookTask4Activity.class, 3);
                break;
        }
    }
}
