package chinamobile.gc.com.danzhan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView base class. Subclasses supply the layout, the binding and the click rule. Each
 * item's view type is its layout resource id.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder>{
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType holds a layout resource id, from getItemViewType, so it can be inflated
        // directly. false leaves attaching to the RecyclerView.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        if (clickable()){
            holder.getConvertView().setClickable(true);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v,position);
                }
            });
        }

        // The click handler reports the position captured at bind time. Binding uses the given
        // position.
        onBindView(holder, position);
    }



    @Override
    public int getItemViewType(int position) {
        // Items share recycled holders only when they return the same layout id.
        return getLayoutID(position);
    }

    /**
     * recyclerView的item布局id
     * @param position position
     * @return 布局id
     */
    public abstract int getLayoutID(int position);

    public abstract boolean clickable();

    /**
     * item点击事件设置
     * @param v 选中的view
     * @param position 位置
     */
    public void onItemClick(View v,int position){

    }

    /**
     * 绑定view上的控件，添加业务
     * @param holder
     * @param position
     */
    public abstract void onBindView(BaseViewHolder holder, int position);


}
