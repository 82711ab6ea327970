/*
 * Binds the advertising rows of a HomeBean to an adapter view. Each row inflates home_item_tui and
 * fills seven image slots from the row's lists: one top image from top, two from zhp and four from
 * fot. Glide loads each entry's home_content into its ImageView. A click on any slot forwards that
 * entry's link and link name to the BaseInter callback. The adapter keeps no copy of the data, so
 * getCount and getView both read straight from the HomeBean passed in.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.activity.BaseInter;
import pritalia.tmteam.cn.hyduser.bean.HomeBean;

/**
 * 首页数据源
 */

public class ADVAdapter extends BaseAdapter {


	/**
	 * Receives every slot click. The first argument is 0 for all seven slots.
	 */
	private BaseInter mBaseInter;
	private HomeBean mHomeBean;
	private final Context mContext;

	public ADVAdapter(Context context, HomeBean view, BaseInter mBaseInter) {
		mContext = context;
		mHomeBean = view;
		this.mBaseInter = mBaseInter;

	}

	@Override
	public int getCount() {

		// A null HomeBean gives zero rows. A non-null one must return non-null data and adv, or
		// this throws.
		return mHomeBean == null ? 0 : mHomeBean.getData().getAdv().size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Holder pattern: the seven ImageViews are looked up only when a row is first inflated,
		// then cached in the view's tag so recycled rows skip findViewById.
		final ViewHolder viewHolder;
		if (view == null) {
			view = View.inflate(mContext, R.layout.home_item_tui, null);
			viewHolder = new ViewHolder();

			viewHolder.imgtop = view.findViewById(R.id.imgtop);
			viewHolder.oneleft = view.findViewById(R.id.oneleft);
			viewHolder.oneright = view.findViewById(R.id.oneright);
			viewHolder.twoone = view.findViewById(R.id.twoone);
			viewHolder.twotwo = view.findViewById(R.id.twotwo);
			viewHolder.twothree = view.findViewById(R.id.twothree);
			viewHolder.twofour = view.findViewById(R.id.twofour);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		//获取每条数据
		final HomeBean.DataBean.AdvBean advBean = mHomeBean.getData().getAdv().get(i);
		//置顶的位置
		Glide.with(mContext).load(advBean.getTop().get(0).getHome_content()).into(viewHolder.imgtop);
		// Listeners are set again on every bind, not only on inflate, because a recycled view must
		// open the links of the row now shown. Each listener captures this call's final advBean.
		viewHolder.imgtop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			// TextUtils.isEmpty is true for null as well as "", so a null link name is passed on
			// as "", never as null. The same rule holds for every slot below.
			if (TextUtils.isEmpty(advBean.getTop().get(0).getLinkname())) {
				mBaseInter.goBase(0, advBean.getTop().get(0).getLink(), "");

			}else {

				mBaseInter.goBase(0, advBean.getTop().get(0).getLink(), advBean.getTop().get(0).getLinkname());
		 	}
			}
		});

		//左
		Glide.with(mContext).load(advBean.getZhp().get(0).getHome_content()).into(viewHolder.oneleft);
		viewHolder.oneleft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(advBean.getZhp().get(0).getLinkname())) {
					mBaseInter.goBase(0, advBean.getZhp().get(0).getLink(), "");

				}else {

					mBaseInter.goBase(0, advBean.getZhp().get(0).getLink(), advBean.getZhp().get(0).getLinkname());
				}
			}
		});
		//右
		Glide.with(mContext).load(advBean.getZhp().get(1).getHome_content()).into(viewHolder.oneright);
		viewHolder.oneright.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(advBean.getZhp().get(1).getLinkname())) {
					mBaseInter.goBase(0, advBean.getZhp().get(1).getLink(), "");

				}else {

					mBaseInter.goBase(0, advBean.getZhp().get(1).getLink(), advBean.getZhp().get(1).getLinkname());
				}
			}
		});

		// The slots read top index 0, zhp indexes 0 and 1, and fot indexes 0 to 3. Any row whose
		// lists are shorter throws IndexOutOfBoundsException while binding.
		Glide.with(mContext).load(advBean.getFot().get(0).getHome_content()).into(viewHolder.twoone);
		viewHolder.twoone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(advBean.getFot().get(0).getLinkname())) {
					mBaseInter.goBase(0, advBean.getFot().get(0).getLink(), "");

				}else {

					mBaseInter.goBase(0, advBean.getFot().get(0).getLink(), advBean.getFot().get(0).getLinkname());
				}
			}
		});
		Glide.with(mContext).load(advBean.getFot().get(1).getHome_content()).into(viewHolder.twotwo);
		viewHolder.twotwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(advBean.getFot().get(1).getLinkname())) {
					mBaseInter.goBase(0, advBean.getFot().get(1).getLink(), "");

				}else {

					mBaseInter.goBase(0, advBean.getFot().get(1).getLink(), advBean.getFot().get(1).getLinkname());
				}
			}
		});
		Glide.with(mContext).load(advBean.getFot().get(2).getHome_content()).into(viewHolder.twothree);
		viewHolder.twothree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(advBean.getFot().get(2).getLinkname())) {
					mBaseInter.goBase(0, advBean.getFot().get(2).getLink(), "");

				}else {

					mBaseInter.goBase(0, advBean.getFot().get(2).getLink(), advBean.getFot().get(2).getLinkname());
				}
			}
		});
		Glide.with(mContext).load(advBean.getFot().get(3).getHome_content()).into(viewHolder.twofour);
		viewHolder.twofour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(advBean.getFot().get(3).getLinkname())) {
					mBaseInter.goBase(0, advBean.getFot().get(3).getLink(), "");

				}else {

					mBaseInter.goBase(0, advBean.getFot().get(3).getLink(), advBean.getFot().get(3).getLinkname());
				}
			}
		});


		// The returned view carries row i's images and listeners whether it was inflated or
		// recycled.
		return view;
	}


	public static class ViewHolder {

		/**
		 * imgtop shows top entry 0, oneleft and oneright show zhp entries 0 and 1, and twoone to
		 * twofour show fot entries 0 to 3.
		 */
		public ImageView imgtop;
		public ImageView oneleft;
		public ImageView oneright;
		public ImageView twoone;
		public ImageView twotwo;
		public ImageView twothree;
		public ImageView twofour;

	}

}
