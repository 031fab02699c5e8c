/*
 * Builds a grid of home menu entries from two parallel lists, one of menu ids and one of display
 * names, matched by index. Each cell picks an icon by its trimmed id, shows its name, and reports
 * a tap on the icon, with that entry's id, to the HomeGridCallback given at construction. The item
 * count comes from the id list, so the name list needs at least as many entries.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chinamobile.gc.com.R;

import java.util.ArrayList;

public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.ViewHolder> {

    public ArrayList<String> menuIddatas = null;
    public ArrayList<String> menuNamedatas = null;
    public Context context;
    /**
     * Set only in the constructor. A null callback throws when an icon is tapped, not when the
     * adapter is built.
     */
    HomeGridCallback homeGridCallback;

    public HomeGridAdapter(Context context, ArrayList<String> info_list,ArrayList<String> menunames_list,HomeGridCallback homeGridCallback) {
        this.menuIddatas = info_list;
        this.menuNamedatas = menunames_list;
        this.context=context;
        this.homeGridCallback = homeGridCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_grid, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The id is trimmed before comparison, so " WLGK " still matches WLGK. KQ uses the same
        // xitongguanli icon as XTGL. An id that matches none of the ten codes sets no background,
        // so a recycled holder keeps whatever icon it showed before.
        if(menuIddatas.get(position).trim().equals("WLGK")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.wangluogaikuang));
        }else if(menuIddatas.get(position).trim().equals("SJCX")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.shujuxhaxum));
        }else if(menuIddatas.get(position).trim().equals("BBCX")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.baobiaochengxian));
        }else if(menuIddatas.get(position).trim().equals("DZYZ")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.danzhanyanzheng));
        }else if(menuIddatas.get(position).trim().equals("JZXH")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.jizhanxinhao));
        }else if(menuIddatas.get(position).trim().equals("TSXS")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.tousuceshi));
        }else if(menuIddatas.get(position).trim().equals("JTZT")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.jituanzhuanti));
        }else if(menuIddatas.get(position).trim().equals("GHSB")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.guihua));
        }else if(menuIddatas.get(position).trim().equals("XTGL")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.xitongguanli));
        }else if(menuIddatas.get(position).trim().equals("KQ")){
            holder.iv_icon.setBackground(context.getResources().getDrawable(R.mipmap.xitongguanli));
        }
        holder.tv_title.setText(menuNamedatas.get(position));
        // Only the icon listens for taps, not the whole cell. The listener captures the position
        // at bind time and, when clicked, passes the untrimmed id stored at that index.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeGridCallback.onGridClick(menuIddatas.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return menuIddatas.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;
        public ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);

        }
    }

    /**
     * Receives the menu id of the tapped entry exactly as it is stored in the id list, including
     * any surrounding spaces.
     */
    public interface HomeGridCallback{
        void onGridClick(String menuid);
    }
}
