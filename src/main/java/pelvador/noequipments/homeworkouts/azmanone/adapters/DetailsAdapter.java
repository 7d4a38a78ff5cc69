/*
 * Binds each Detail of a parsed day plan into a details_row view of a RecyclerView.
 * onCreateViewHolder inflates the row and caches its three views once. onBindViewHolder fills them
 * for the position, so a recycled row only has its text and image replaced.
 */
package pelvador.noequipments.homeworkouts.azmanone.adapters;

import pelvador.noequipments.homeworkouts.azmanone.R;
import pelvador.noequipments.homeworkouts.azmanone.detailsPogo.Detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row per exercise of the day: its first image, its name and its count.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {
    private final List<Detail> detailList;
    private final Context context;

    public DetailsAdapter(List<Detail> detailList, Context context) {
        this.detailList = detailList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.details_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Detail detail = detailList.get(position);
        holder.name.setText(detail.getName());
        // getCount returns a String, so this calls the CharSequence overload; an int here would be
        // read as a string resource id.
        holder.count.setText(detail.getCount());
        // Looked up by name as the exercise screen does it.
        holder.image.setImageResource(context.getResources().getIdentifier(detail.getImage(), "drawable", context.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    /**
     * Holds the row's views so that binding does not repeat findViewById on every scroll.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            count = itemView.findViewById(R.id.count);
        }
    }
}
