/*
 * Supplies item views for VerticalBannerView. getView inflates one item layout per banner slot.
 * setItem fills that view from a HomeVerticalLoopModel: it sets the content text, shows the right
 * arrow only for type 0 and attaches a click handler. The stored context is used only to start
 * HtmlNoWebActivity from that handler.
 */
package com.landalix.panda.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.home.model.HomeVerticalLoopModel;
import com.landalix.panda.home.view.HtmlNoWebActivity;
import com.landalix.panda.widget.VerticalBanner.BaseBannerAdapter;
import com.landalix.panda.widget.VerticalBanner.VerticalBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerticalBannerAdapter extends BaseBannerAdapter<HomeVerticalLoopModel>
{

  private Context context;

  public VerticalBannerAdapter(Context context, List<HomeVerticalLoopModel> mDatas)
  {
    super(mDatas);
    this.context = context;
  }

  @Override
  public View getView(VerticalBannerView parent)
  {
    // With a null root, the layout_ attributes on the item's XML root are not applied against the
    // banner.
    return LayoutInflater.from(parent.getContext())
      .inflate(R.layout.fragment_home_banner_vertical_item, null);
  }

  @Override
  public void setItem(View view, final HomeVerticalLoopModel data) {
    ImageView imageView = view.findViewById(R.id.img);
    TextView textView = view.findViewById(R.id.mv);
    ImageView rightImageView = view.findViewById(R.id.right_img);
    LinearLayout home_msg_ll = view.findViewById(R.id.home_msg_ll);

    // Type 0 is the only type that gets the arrow, and in the click handler it is the only type
    // that opens a page.
    if (data.getType() == 0){
      rightImageView.setVisibility(View.VISIBLE);
    }else {
      rightImageView.setVisibility(View.GONE);
    }

    // Each setItem call replaces the listener, so a reused view always acts on the data it
    // currently shows.
    home_msg_ll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // An id of "0" makes the click do nothing, even for type 0.
        if (!data.getId().equals("0")) {
          if (data.getType() == 0){
            Map<String, String> params;
            params = new HashMap<>();
            params.put("title", "官方公告");
            // The page address is UrlConfig.NOTICE_ID with the id appended. It goes, with the
            // title, in the params map passed to UIManager.switcher, which targets
            // HtmlNoWebActivity.
            params.put("htmlUrl", UrlConfig.NOTICE_ID + data.getId());
            UIManager.switcher(context, params, HtmlNoWebActivity.class);
          }
        }
      }
    });

    textView.setText(data.getContent());
  }
}
