/*
 * Compound title bar that inflates its layout into itself, giving a left image, a title text and a
 * right image. Clicks on either image go through fixed internal handlers to listeners set later
 * through the setters, so listeners can be swapped at any time after construction. The XML
 * constructor reads the TitleBar styleable attributes and applies images and title text to the
 * inflated views.
 */
package chinamobile.gc.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;

public class TitleBar extends RelativeLayout {
	private ImageView left_imageview;
	private TextView title_content;
	private ImageView right_imageview;

	private OnClickListener leftOnclickListner;
	private OnClickListener RightOnclickListner;

	public TitleBar(Context context) {
		super(context);
		initView(context);
	}
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Views must be inflated before the attributes are read, because the loop writes into
		// them.
		initView(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TitleBar);
		// Only attributes actually set in XML are counted, so unset ones leave the layout's
		// defaults untouched.
		int count = typedArray.getIndexCount();
		BitmapDrawable bitmapDrawable ;
		for(int i =0;i<count;i++){
			int index = typedArray.getIndex(i);
			// Cases match raw styleable indices, so reordering the declared attributes changes
			// which view each value reaches.
			switch(index){
			case 1: // left image
				Drawable drawable = typedArray.getDrawable(index);
				// A null drawable hides the image view entirely.
				if(drawable==null){
					left_imageview.setVisibility(View.GONE);
					break;
				}
				left_imageview.setVisibility(View.VISIBLE);
				// Only bitmap drawables work here; a shape or vector drawable makes this cast
				// throw ClassCastException.
				bitmapDrawable = (BitmapDrawable)drawable;
				left_imageview.setImageDrawable(bitmapDrawable);
				break;
			case 2: // title text
				title_content.setText(typedArray.getString(index));
				break;
			case 0: // right image
				Drawable drawable2 = typedArray.getDrawable(index);
				if(drawable2==null){
					right_imageview.setVisibility(View.GONE);
					break;
				}
				right_imageview.setVisibility(View.VISIBLE);
				bitmapDrawable = (BitmapDrawable)drawable2;
				right_imageview.setImageDrawable(bitmapDrawable);
				break;
			}
		}
		// Recycling must come last, since the TypedArray cannot be read afterwards.
		typedArray.recycle();
	}

	public void setLeftOnclickListner(OnClickListener onclickListner) {
		this.leftOnclickListner = onclickListner;
	}

	public void setRightOnclickListner(OnClickListener onclickListner) {
		this.RightOnclickListner = onclickListner;
	}
	public void setTitle_content(String title){
		title_content.setText(title);
	}
	//初始化布局
	private void initView(Context context) {

		View views = View.inflate(context, R.layout.title_bar, this);
		left_imageview = (ImageView) views.findViewById(R.id.left_imageview);
		title_content = (TextView) views.findViewById(R.id.title_content);
		right_imageview = (ImageView) views.findViewById(R.id.right_imageview);
		// The listener field is checked at click time, so a null listener makes the click do
		// nothing.
		left_imageview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(leftOnclickListner!=null)
					leftOnclickListner.onClick(v);
				
			}
		});
		
		right_imageview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			if(RightOnclickListner!=null)
				RightOnclickListner.onClick(v);
				
			}
		});

	}
	
	

}
