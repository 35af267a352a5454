/*
 * Shows one circle's introduction: it reads the circle id from the fragment arguments, inflates
 * the layout, keeps the text views and a hot-theme list, and then starts a background task with
 * the fragment itself. Fields are package-private, so the helper listener and task that receive
 * this fragment can reach its views, list, client and id.
 */
package com.lantenia.circle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.HotThemeAdapter;
import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import hprose.client.HproseHttpClient;

public final class CircleIntroduceFragment extends Fragment implements OnClickListener {

    TextView categoryText;
    TextView createTimeText;
    HproseHttpClient client;
    HotThemeAdapter adapter;
    TextView creatorText;
    TextView introText;
    private MyListView hotList;
    /**
     * Backing list handed to the adapter in onCreateView; the adapter and the fragment share this
     * one object.
     */
    List<CircleThemeBean> hotThemes = new ArrayList();
    int circleId;
    ScrollView scrollView;
    private View rootView;
    TextView themeCountText;

    public CircleIntroduceFragment() {
    }

    /**
     * Also stores the id in the arguments Bundle, which Android keeps when it rebuilds the
     * fragment through the no-argument constructor.
     */
    public CircleIntroduceFragment(int circleId) {
        this.circleId = circleId;
        Bundle args = new Bundle();
        args.putInt("circleId", circleId);
        setArguments(args);
    }

    public final void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the id from the arguments rather than the field, so both constructors need
        // arguments set first, or getArguments() returns null here.
        this.circleId = getArguments().getInt("circleId");
        this.rootView = inflater.inflate(R.layout.fragment_circledeatil_introduce, container, false);
        this.hotList = (MyListView) this.rootView.findViewById(R.id.lv_hotcircle);
        this.categoryText = (TextView) this.rootView.findViewById(R.id.tv_circle_cat);
        this.createTimeText = (TextView) this.rootView.findViewById(R.id.tv_create_time);
        this.creatorText = (TextView) this.rootView.findViewById(R.id.tv_create_name);
        this.themeCountText = (TextView) this.rootView.findViewById(R.id.tv_theme_number);
        this.introText = (TextView) this.rootView.findViewById(R.id.tv_circle_introduce);
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.sv_hottheme);
        this.adapter = new HotThemeAdapter(getActivity(), this.hotThemes);
        this.hotList.setAdapter(this.adapter);
        this.hotList.setOnItemClickListener(new CircleThemeItemListener(this));
        // The client is created on every view creation, with a 10000 timeout on its calls.
        this.client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        this.client.setTimeout(10000);
        // Started last, once the views, adapter and client exist, because the task is given the
        // whole fragment.
        new CircleDetailTask(this).execute(new Void[0]);
        return this.rootView;
    }
}
