/*
 * Lists flash-sale items from a List of LimitedTimeBean entries, showing each item's name, prices,
 * intro, image and a live countdown to its end time. Binding parses the item's entime and splits
 * the time left into days, hours, minutes and seconds stored on the ViewHolder. Each ViewHolder
 * starts its own thread that posts a message every second, until stopRun ends them all. The
 * holder's Handler then steps those counters down by one second through computeTime and writes
 * them to the countdown views.
 */
package com.next.fresh.home;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.fresh.Bean.LimitedTimeBean;
import com.next.fresh.R;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.MathUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter registers itself as a View.OnClickListener, but its onClick body is empty.
 */
public class LimiteAdapter extends RecyclerView.Adapter<LimiteAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<LimitedTimeBean.DataBean.ListBean> beans;
    private List<ViewHolder> holders = new ArrayList<>();

    /**
     * The list is kept by reference, so changes made to it by the caller appear after a notify
     * call. A null list counts as empty in getItemCount.
     */
    public LimiteAdapter(Context mContext,List<LimitedTimeBean.DataBean.ListBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
    }

    @Override
    public LimiteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LimiteAdapter.ViewHolder viewHolder = new LimiteAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_limited_time, parent, false));
        holders.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LimiteAdapter.ViewHolder viewHolder, final int position) {
        LimitedTimeBean.DataBean.ListBean bean = beans.get(position);

        viewHolder.tv_price.getPaint().setFlags(viewHolder.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线价

        viewHolder.name.setText(""+ bean.name);
        viewHolder.flashPrice.setText("¥" + MathUtil.formatDouble(""+ bean.flashPrice));
        // An empty goodsPrice leaves tv_price as it was. Unlike flashPrice, it gets no "¥" prefix.
        if(!bean.goodsPrice.equals("")){
            viewHolder.tv_price.setText("" + MathUtil.formatDouble(""+ bean.goodsPrice));
        }
        // The intro view is hidden when the text is empty, and shown again for a later item that
        // has text.
        if(!bean.intro.equals("")){
            viewHolder.intro.setText("" + bean.intro);
            viewHolder.intro.setVisibility(View.VISIBLE);
        } else {
            viewHolder.intro.setVisibility(View.GONE);
        }
        ImageLoader.cornerWith(mContext, ""+ bean.imgUrl, viewHolder.imgUrl);
        viewHolder.time.setVisibility(View.VISIBLE);
        // The countdown row is hidden in the layout (search results reuse it), and the handler may
        // have left the ended text and hidden day views from the item this holder showed before.
        ((View) viewHolder.time.getParent()).setVisibility(View.VISIBLE);
        viewHolder.time.setText("距结束");
        viewHolder.day_tv.setVisibility(View.VISIBLE);
        viewHolder.tian.setVisibility(View.VISIBLE);
        // entime must match "yyyy-MM-dd HH:mm:ss". If parsing fails, the counters and their views
        // are set to 0, as on a new holder, so the Handler shows the ended text and not the
        // previous item's time.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        try {
            java.util.Date future = df.parse(bean.entime);

            java.util.Date now = new Date(System.currentTimeMillis());
            long diff = future.getTime() - now.getTime();//这样得到的差值是毫秒级别
            // The milliseconds left are split into whole days, hours, minutes and seconds. For
            // example, diff 90061000 gives days 1 (86400000), hours 1 (3600000), minutes 1 (60000)
            // and seconds 1.
            viewHolder.days = (diff / (1000 * 60 * 60 * 24));
            viewHolder.hours = (diff - viewHolder.days * (1000 * 60 * 60 * 24))/(1000 * 60 * 60);
            viewHolder.minutes = (diff - viewHolder.days * (1000 * 60 * 60 * 24) - viewHolder.hours * (1000* 60 * 60))/(1000* 60);
            viewHolder.seconds = (diff / 1000 - viewHolder.days * 24 * 60 * 60 - viewHolder.hours * 60 * 60 - viewHolder.minutes * 60);
        } catch (Exception e) {
            viewHolder.days = viewHolder.hours = viewHolder.minutes = viewHolder.seconds = 0;
            viewHolder.day_tv.setText("0");
            viewHolder.hours_tv.setText("0");
            viewHolder.minutes_tv.setText("0");
            viewHolder.s_tv.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        if(beans == null){
            return 0;
        } else {
            return beans.size();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Ends the ticking thread of every holder made so far; the screen calls it when it is destroyed.
     */
    public void stopRun() {
        for (ViewHolder holder : holders) {
            holder.isRun = false;
        }
    }

    /**
     * Each holder owns its countdown state and its ticking thread. A recycled holder keeps its
     * thread, and rebinding replaces its counters.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_price,name,flashPrice,intro,time,day_tv,tian,hours_tv,s_tv,minutes_tv;
        private ImageView imgUrl;

        public ViewHolder(View view) {
            super(view);
            tv_price = view.findViewById(R.id.tv_price);
            name = view.findViewById(R.id.name);
            flashPrice = view.findViewById(R.id.flashPrice);
            intro = view.findViewById(R.id.intro);
            imgUrl = view.findViewById(R.id.imgUrl);
            time = view.findViewById(R.id.time);
            day_tv = view.findViewById(R.id.day_tv);
            tian = view.findViewById(R.id.tian);
            hours_tv = view.findViewById(R.id.hours_tv);
            minutes_tv = view.findViewById(R.id.minutes_tv);
            s_tv = view.findViewById(R.id.s_tv);
            // The ticking thread starts as soon as the views are found, before any item is bound.
            startRun();
        }

        /**
         * These counters are written during binding and read and stepped down by the Handler.
         * isRun is cleared only by stopRun, which ends the loop.
         */
        private long hours,minutes,seconds,days;
        private volatile boolean isRun = true;
        /**
         * The Handler is created on the thread that builds the holder, so handleMessage can update
         * the views. Each message of type 1 counts as one second.
         */
        private Handler timeHandler = new Handler(){
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 1){
                    // The ended text is shown only when all four counters are exactly 0. Otherwise
                    // one second is taken off, and the day views are hidden when days is 0.
                    if(days==0&&hours==0&&minutes==0&&seconds==0){
                        time.setText("限时抢购已结束");
                    }else{
                        computeTime();
                        if(days==0){
                            day_tv.setVisibility(View.GONE);
                            tian.setVisibility(View.GONE);
                            hours_tv.setText(""+hours);
                            minutes_tv.setText(""+ minutes);
                            s_tv.setText(""+seconds);
                        }else{
                            day_tv.setText(""+days);
                            hours_tv.setText(""+hours);
                            minutes_tv.setText(""+ minutes);
                            s_tv.setText(""+seconds);
                        }
                    }
                }
            };
        };

        private void startRun(){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isRun) {
                        try {
                            // The thread sleeps about one second between messages, so each tick
                            // stands for one second of countdown.
                            Thread.sleep(1000);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            timeHandler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }

        /**
         * Takes off one second and borrows from larger units. For example, seconds 0 and minutes 5
         * become seconds 59 and minutes 4. A borrow past 0 hours takes a day and sets hours to 23; a
         * borrow past 0 days (time has run out) sets every counter to 0, so the ended text shows.
         */
        private void computeTime() {
            seconds--;
            if (seconds < 0) {
                minutes--;
                seconds = 59;
                if (minutes < 0) {
                    hours--;
                    minutes = 59;
                    if (hours < 0) {
                        days--;
                        hours = 23;
                        if (days < 0) {
                            days = hours = minutes = seconds = 0;
                        }
                    }
                }

            }
        }

    }

}
