/*
 * Feeds a ListView with numbered channel rows. getCount and getItem read the list given to the
 * constructor, and getView inflates a row layout and fills in its number and name fields. The list
 * is held by reference, so MainActivity can clear and refill it and then call notifyDataSetChanged
 * to redraw the rows.
 */
package app.channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import france.iptv.free.best.R;

import java.util.List;

/**
 * Adapter for showing channels
 */
public class ChannelAdapter extends BaseAdapter {

    public LayoutInflater inflater = null;
    public int layoutId = R.layout.list_row;
    public List<Channel> items;

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        View vi = inflater.inflate(layoutId, null);

        TextView numElement = vi.findViewById(R.id.num);
        TextView nameElement = vi.findViewById(R.id.name);

        Channel item = items.get(position);

        // Rows are numbered from 1, so position 0 shows "1. " and position 4 shows "5. ".
        numElement.setText((position+1) + ". ");
        nameElement.setText(item.name);


        return vi;
    }

    public ChannelAdapter(final Context context, List<Channel> items) {
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
