/*
 * Lists nearby fuel stations in a ListView adapter. Each row shows the name, address, distance and
 * a label taken from the station's type code, plus a button for directions. The button opens a
 * DialogManager dialog with two listeners. Each listener builds a route URI from the user's
 * position to the station and starts a map app, and if no app can handle it a toast asks the user
 * to install one. Rows reuse their views through a ViewHolder kept in the view's tag.
 */
package com.landalix.panda.mall.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mall.model.NearOilStationModel;

public class NearOilStationAdapter extends ListBaseAdapter<NearOilStationModel> {

    class ViewHolder {

        TextView name_tv;
        TextView address_tv;
        TextView distance_tv;
        TextView oil_type_tv;
        Button go_btn;
    }

    public NearOilStationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is null the first time a row is laid out; after that, the holder saved in
        // its tag is reused and every field is rewritten below.
        ViewHolder holder = null;
        final NearOilStationModel model = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_oil_station_list_item, null);
            holder = new ViewHolder();
            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.address_tv = convertView.findViewById(R.id.address_tv);
            holder.distance_tv = convertView.findViewById(R.id.distance_tv);
            holder.oil_type_tv = convertView.findViewById(R.id.oil_type_tv);
            holder.go_btn = convertView.findViewById(R.id.go_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty title or snippet clears the text, so a recycled row never shows another
        // station's values.
        if (!StringUtils.isEmpty(model.getTitle())) {
            holder.name_tv.setText(model.getTitle());
        } else {
            holder.name_tv.setText("");
        }

        if (!StringUtils.isEmpty(model.getSnippet())) {
            holder.address_tv.setText(model.getSnippet());
        } else {
            holder.address_tv.setText("");
        }

        // The distance is shown as given and followed by m, so a distance of 350 shows as 350m
        // after the prefix.
        holder.distance_tv.setText("距离" + model.getDistance() + "m");

        // One fixed type code chooses the first label, every other non-empty code gets the second,
        // and an empty code shows nothing.
        if (!StringUtils.isEmpty(model.getTypeCode())) {
            if (model.getTypeCode().equals("010101")) {
                holder.oil_type_tv.setText("中国石化");
            } else {
                holder.oil_type_tv.setText("中国石油");
            }
        } else {
            holder.oil_type_tv.setText("");
        }

        // A new listener is set on every bind, so the button always refers to this row's model.
        holder.go_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog appMapDialog = DialogManager.getAppMapDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            //将功能Scheme以URI的方式传入data
                            StringBuffer url = new StringBuffer();
                            url.append("amapuri://route/plan/?"); //scheme://route/plan/?起点/终点+路线规划策略（必须）

                            // The start point comes from the latitude, longitude and latLonTitle
                            // fields; the destination comes from goLatitude, goLongitude and the
                            // station title.
                            url.append("slat=" + model.getLatitude()).append("&slon=" + model.getLongitude())
                                    .append("&sname=" + model.getLatLonTitle());
                            url.append("&dlat=" + model.getGoLatitude()).append("&dlon=" + model.getGoLongitude())
                                    .append("&dname=" + model.getTitle());
                            url.append("&dev=0&t=0");
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse(url.toString()));
                            // Because the intent is limited to one package, startActivity throws
                            // ActivityNotFoundException when that app is absent, and the catch
                            // turns this into a toast.
                            intent.setPackage("com.autonavi.minimap");
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastManager.showToast(context, "请安装高德地图");
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            StringBuffer url = new StringBuffer();
                            //将功能Scheme以URI的方式传入data
                            url.append("baidumap://map/direction?");
                            // Each endpoint is written as name:<name>|latlng:<lat>,<lon>, for
                            // example latlng:31.2,121.4.
                            url.append("origin=name:"+model.getLatLonTitle()+"|latlng:" + model.getLatitude() + "," + model.getLongitude());
                            url.append("&");
                            url.append("destination=name:"+model.getTitle()+"|latlng:" + model.getGoLatitude() + "," + model.getGoLongitude());
                            url.append("&mode=driving");
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url.toString()));
                            // If no activity matches, startActivity throws
                            // ActivityNotFoundException, and the catch below shows a toast.
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastManager.showToast(context, "请安装百度地图");
                        }
                    }
                });
                if (!appMapDialog.isShowing()) {
                    appMapDialog.dismiss();
                    appMapDialog.show();
                }
            }
        });

        return convertView;
    }
}
