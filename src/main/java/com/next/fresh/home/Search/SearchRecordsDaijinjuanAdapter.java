/*
 * Supplies a list view with search-history strings, one TextView row per string, from a list given
 * by the caller. The list is held by reference, so the caller's later changes appear after the
 * adapter is notified. Row views are recycled through a ViewHolder stored in each view's tag.
 */
package com.next.fresh.home.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.next.fresh.R;

import java.util.List;

/**
 * 历史搜索记录显示适配器
 *
 */
public class SearchRecordsDaijinjuanAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<String> searchRecordsList;// 历史搜索记录集合
    public SearchRecordsDaijinjuanAdapter(Context context, List<String> searchRecordsList){
        this.context = context;
        this.searchRecordsList = searchRecordsList;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Both branches return the size, so this is simply the list's length.
        return (searchRecordsList.size() == 0) ? 0 : searchRecordsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; otherwise a position outside the list throws.
        return (searchRecordsList.size() == 0) ? null : searchRecordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // Inflates with attachToRoot false so the parent's layout params apply, while the
            // ListView still adds the row itself.
            convertView = inflater.inflate(R.layout.sc_item_search_text_daijin, parent,false);
            holder = new ViewHolder();
            holder.recordTv = convertView.findViewById(R.id.search_content_tv);
            convertView.setTag(holder);
        }else{
            // A recycled row already carries its holder, so findViewById runs only once per
            // inflated row.
            holder = (ViewHolder) convertView.getTag();
        }
        final String recordStr = searchRecordsList.get(position);
        holder.recordTv.setText(recordStr);

        return convertView;
    }

    private class ViewHolder{
        TextView recordTv;
    }

}
