/*
 * Binds a list of RequestHistory entries to rows inflated from adapter_payment_history, one row
 * per entry, each showing phone number, time, requested amount and status as text. The constructor
 * keeps the list reference it is given without copying it. getItemCount and onBindViewHolder
 * therefore reflect whatever that list holds when the RecyclerView asks.
 */
package com.talrolix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrolix.R;
import com.talrolix.model.RequestHistory;

import java.util.List;

public class PayementHistoryAdapter extends RecyclerView.Adapter<PayementHistoryAdapter.DataViewHolder> {



    private Context context;
    /**
     * Must not be null, since getItemCount calls size() on it.
     */
    private List<RequestHistory> requestHistories;

    public PayementHistoryAdapter(Context context, List<RequestHistory> requestHistories) {
        this.context = context;
        this.requestHistories = requestHistories;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving it to the RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_payment_history, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // The position the RecyclerView supplies is always below getItemCount, so get(position)
        // stays in range as long as the list isn't changed without notifying the adapter.
        holder.txt_phone_number.setText(requestHistories.get(position).getPhoneNumber());

        holder.txt_date_time.setText(requestHistories.get(position).getTime());
        holder.txtmoney.setText(requestHistories.get(position).getRequestAmount());
        holder.txtStatus.setText(requestHistories.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        return requestHistories.size();
    }

    /**
     * Holds the four TextViews of one row so that binding does not repeat findViewById.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_phone_number,  txtmoney, txtStatus, txt_date_time;

        public DataViewHolder(View itemView) {
            super(itemView);
            txt_phone_number = itemView.findViewById(R.id.txt_phone_number);
            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txtmoney = itemView.findViewById(R.id.txtmoney);
            txtStatus = itemView.findViewById(R.id.txtStatus);
        }
    }
}
