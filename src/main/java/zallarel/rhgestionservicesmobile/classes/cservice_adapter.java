/*
 * An Android BaseAdapter over an ArrayList of cservice records: getCount and getItem read straight
 * from the list, getItemId uses the position as the id, and clearAdapter empties the list then
 * calls notifyDataSetChanged so attached views refresh. The list given to the constructor is kept
 * by reference, so clearing it empties the caller's list too.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.util.Logger;

public class cservice_adapter extends BaseAdapter {

    /**     *   Attributs     */
    static class ViewHolder {
    }

    private ArrayList<cservice> listData;
    private LayoutInflater layoutInflater;

    /**     *   Constructeurs     */
    public cservice_adapter(ArrayList listData) {
        // Elements must be cservice objects, since getItem returns them as that type.
        this.listData = listData;
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
    }

    /**     *   Méthodes publiques     */
    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public cservice getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    protected void clearAdapter() {
        try {
            listData.clear();
            notifyDataSetChanged();
        } catch (Exception E) {
            Logger.e("cservice_adapter.clearAdapter()", E.getMessage());
        }
    }

    public static void clearAdapter(cservice_adapter adapter) {
        // Does nothing when the adapter is null.
        if (adapter != null) adapter.clearAdapter();
    }

}
