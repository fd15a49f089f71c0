/*
 * Feeds a list of ctache items to an Android list, showing each item's name in one TextView per
 * row. Rows are inflated once and then reused through a ViewHolder kept in the row view's tag. The
 * adapter keeps the ArrayList reference it was given, so clearing here also empties the caller's
 * list.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.R;
import zallarel.util.Logger;

public class ctache_adapter extends BaseAdapter {
    private ArrayList<ctache> listData;
    private LayoutInflater layoutInflater;

    public ctache_adapter(ArrayList<ctache> listData) {
        this.listData = listData;
        // The inflater comes from the application context, so the adapter needs no Activity.
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public ctache getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row: inflate one and cache its TextView in
        // the tag so later reuse skips findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_tache_lsv_tache, null);
            holder = new ViewHolder();
            holder.txtNom = (TextView) convertView.findViewById(R.id.activity_tache_lsv_tache_nom);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }

        ctache ctache = listData.get(position);
        holder.txtNom.setText(ctache.getNom());

        return convertView;
    }

    static class ViewHolder {
        TextView txtNom;
    }

    /**
     * Empties the shared list and refreshes the attached view; any exception is logged rather than
     * thrown.
     */
    protected void clearAdapter() {
        try {
            listData.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e("ctache_adapter.clearAdapter()", e.getMessage());
        }
    }

    /**
     * Null-safe entry point, so callers can clear an adapter that was never created.
     */
    public static void clearAdapter(ctache_adapter adapter) {
        if (adapter != null)
            adapter.clearAdapter();
    }
}
