/*
 * Loads the full record of one dynamic with the Hprose call getDynamicDetail and fills the detail
 * activity's views from it. On success it sets the author name, date, content, counters, gender
 * icon, avatar, delete button and praise icons. It then chooses a layout by dynamic type: type 1
 * shows text with an image grid, and type 2 shows a quoted link whose click target depends on the
 * parsed quote parameter. On failure the error layout replaces the detail only while firstLoad is
 * still true, so a failed refresh keeps the earlier content. The image and link listeners created
 * here keep this task and reach the activity through it.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleImageAdapter;
import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.bean.CircleDynamicDetailBean;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 动态详情加载
 * 
 */
final class DetailLoadTask extends AsyncTask<Integer, Integer, CircleDynamicDetailBean> {

    /**
     * Package-visible so the image and link listeners created below can reach the activity through
     * this task.
     */
    DynamicDeatilActivity activity;
    private HproseHttpClient client;

    DetailLoadTask( DynamicDeatilActivity activity ) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        // The client is created on the UI thread before doInBackground, with a 10000 ms timeout.
        client = new HproseHttpClient( "https://app.service.example/index.php/Service/ServiceInterface11" );
        client.setTimeout( 10000 );
    }

    @Override
    protected final CircleDynamicDetailBean doInBackground( Integer... params ) {
        CircleDynamicDetailBean bean = null;
        try {
            // The dynamic id is read from the activity rather than from the execute arguments, and
            // the token falls back to an empty string.
            String token = CircleUtils.getPrefString( activity, "token", "" );
            String json = (String) client.invoke( "getDynamicDetail",
                    new Object[] { token, activity.dynamicId } );
            Gson gson = new Gson();
            bean = gson.fromJson( json, CircleDynamicDetailBean.class );
        }
        catch ( Exception e ) {
            // Any exception from the call or the parse leaves bean null, which leads to the
            // no-network branch below.
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected final void onPostExecute( CircleDynamicDetailBean result ) {
        try {
            // The refresh indicator is stopped first, whatever the result.
            activity.scrollView.onRefreshComplete();
            if ( result != null ) {
                if ( result.getError() == 0 ) {
                    // 更新视图
                    activity.firstLoad = false;
                    activity.commentLayout.setVisibility( View.VISIBLE );
                    // Every view below is filled from this one bean.
                    CircleDynamicBean dBean = result.getResult();
                    // The name set here is overwritten further down, once the mark name has been
                    // checked.
                    activity.usernameView.setText( dBean.getNickName() );
                    activity.pubDateView.setText( CircleUtils.formatDate(
                            dBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss" ) );
                    // Content that is null or only whitespace hides the content view. Trimming is
                    // used only for this test, and the untrimmed text is what gets shown.
                    if ( dBean.getContent() != null && !TextUtils.isEmpty( dBean.getContent().trim() ) ) {
                        activity.contentView.setText( dBean.getContent() );
                        activity.contentView.setVisibility( View.VISIBLE );
                    }
                    else
                        activity.contentView.setVisibility( View.GONE );

                    // Each count is joined with "" to make a string, because setText with a plain
                    // int would be read as a string resource id.
                    activity.praise1CountView.setText( dBean.getPraise1Count() + "" );
                    activity.praise2CountView.setText( dBean.getPraise2Count() + "" );
                    activity.commentCountView.setText( dBean.getCommentCount() + "" );
                    // The delete button appears only when the author's id matches the userId saved
                    // in preferences. That id defaults to 0 when nothing is saved.
                    if ( dBean.getUserId() == CircleUtils.getPrefInt( activity, "userId", 0 ) ) {
                        activity.deleteView.setVisibility( View.VISIBLE );
                    }
                    else {
                        activity.deleteView.setVisibility( View.GONE );
                    }
                    // 设置备注
                    if ( TextUtils.isEmpty( dBean.getMarkName() ) ) {
                        activity.usernameView.setText( dBean.getNickName() );
                    }
                    else {
                        activity.usernameView.setText( dBean.getMarkName() );
                    }
                    // 用户性别
                    if ( dBean.getUserSex() == 1 ) {// Man
                        activity.userSexView
                                .setImageResource( R.drawable.icon_nearby_man );
                    }
                    else if ( dBean.getUserSex() == 0 ) {// Woman
                        activity.userSexView.setImageResource( R.drawable.icon_nearby_woman );
                    }
                    // The author's id and nickname are kept on the activity for other handlers to
                    // use.
                    activity.userId = dBean.getUserId();
                    activity.nickName = dBean.getNickName();
                    // The avatar is loaded only when the photo path is non-empty. The path is
                    // added to the service's base address before loading.
                    if ( !TextUtils.isEmpty( dBean.getUserPhoto() ) ) {
                        activity.headUrl = dBean.getUserPhoto();
                        ImageLoader.getInstance()
                                .displayImage( "http://app.service.example/"
                                        + result.getResult().getUserPhoto(),
                                        activity.avatarView,
                                        CircleUtils.getDisplayOptions( true, 2 ) );
                    }
                    // 类型加载
                    if ( dBean.getDynamicType() == 1 ) {
                        // 文本、图片
                        if ( dBean.getImages() != null && dBean.getImages().size() > 0 ) {
                            // When there is at least one image, the grid gets a new adapter over
                            // the same image list. It also gets a listener that opens the pager at
                            // the tapped position.
                            activity.imageGridView.setVisibility( View.VISIBLE );
                            activity.imageGridView.setAdapter( new CircleImageAdapter( dBean
                                    .getImages(), activity ) );
                            activity.imageGridView
                                    .setOnItemClickListener( new ImageItemClickListener( this,
                                            dBean ) );
                        }
                        else {
                            activity.imageGridView.setVisibility( View.GONE );
                        }
                        // A type 1 dynamic hides the quote block and shows the plain content
                        // block.
                        activity.urlLayout.setVisibility( View.GONE );
                        activity.contentLayout.setVisibility( View.VISIBLE );
                    }
                    else if ( dBean.getDynamicType() == 2 ) {
                        // 转发
                        activity.urlLayout.setVisibility( View.VISIBLE );
                        // Type 2 is a forward, so the quote block is shown and the plain content
                        // and image grid are hidden. Any other type leaves these three views as
                        // they were.
                        activity.contentLayout.setVisibility( View.GONE );
                        activity.imageGridView.setVisibility( View.GONE );
                        // The forwarder's own comment is shown only when it is non-empty.
                        if ( !TextUtils.isEmpty( dBean.getContent() ) ) {// 转发时评论内容
                            activity.myUrlContentView.setText( dBean.getContent() );
                            activity.myUrlContentView.setVisibility( View.VISIBLE );
                        }
                        else {
                            activity.myUrlContentView.setVisibility( View.GONE );
                            activity.myUrlContentView.setText( dBean.getContent() );
                        }
                        // 链接双方文字描述及内容
                        if ( !TextUtils.isEmpty( dBean.getQuoteImage() )
                                && dBean.getQuoteImage().indexOf( "http://" ) == -1 ) {
                            ImageLoader.getInstance().displayImage( "http://app.service.example/" +
                                    dBean.getQuoteImage(), activity.urlImageView );
                        }
                        else {
                            ImageLoader.getInstance().displayImage( dBean.getQuoteImage(), activity.urlImageView );
                        }
                        // The quoted text is shown in the quote block beside its image.
                        activity.urlContentView.setText( dBean.getQuoteContent() );
                        // 分享链接点击
                        MsgParamBean qBean = new Gson().fromJson(
                                dBean.getQuoteParam(), MsgParamBean.class );
                        // The quote parameter is parsed from JSON. THEME_SHARE opens the theme
                        // detail, and PARTY_SHARE opens the party detail. With any other key, or a
                        // null parse, the layout keeps whatever click listener it already had.
                        if ( qBean != null && qBean.getParamKey().equals( "THEME_SHARE" ) ) {
                            activity.urlLayout
                                    .setOnClickListener( new ThemeLinkClickListener( this,
                                            qBean ) );
                        }
                        else if ( qBean != null
                                && qBean.getParamKey().equals( "PARTY_SHARE" ) ) {
                            activity.urlLayout
                                    .setOnClickListener( new PartyLinkClickListener( this,
                                            qBean ) );
                        }
                    }
                    // 采集动态发布UID
                    activity.replyAdapter.emptyHint = dBean.getUserId() + "";
                    // 点赞
                    activity.praiseState = dBean.getPraiseType();
                    // Both praise icons are reset to normal first so a refresh never keeps an old
                    // highlight. A praise state of 1 then highlights the first icon, and 2
                    // highlights the second.
                    activity.praise1Icon
                            .setBackgroundResource( R.drawable.icon_praise1 );
                    activity.praise2Icon
                            .setBackgroundResource( R.drawable.icon_praise2 );
                    if ( activity.praiseState == 1 ) {// 已赞
                        activity.praise1Icon
                                .setBackgroundResource( R.drawable.icon_praise1_selector );
                    }
                    else if ( activity.praiseState == 2 ) {
                        activity.praise2Icon
                                .setBackgroundResource( R.drawable.icon_praise2_selector );
                    }
                    // 动态详情项正常显示
                    activity.dynamicDetailLayout.setVisibility( View.VISIBLE );
                    // 评论列表
                    activity.replyAdapter.setSelectedIndex( dBean.getDynamicId() );
                    // The comment bar is shown and the edit text takes focus once the detail is in
                    // place.
                    activity.commentLayout.setVisibility( View.VISIBLE );// 回复栏
                    activity.commentEditText.setFocusable( true );
                    activity.commentEditText.requestFocus();
                    // 数据显示
                    activity.dataErrorLayout.setVisibility( View.GONE );
                    // On success the error layout is hidden and the detail layout is shown.
                    activity.dynamicDetailLayout.setVisibility( View.VISIBLE );
                }
                else {
                    // A server error replaces the detail with the error layout only if no load has
                    // succeeded yet; in both cases the server's message is shown.
                    if ( activity.firstLoad ) {
                        activity.dataErrorLayout.setVisibility( View.VISIBLE );
                        activity.dynamicDetailLayout.setVisibility( View.GONE );
                    }
                    Toast.makeText( activity, result.getMessage(), Toast.LENGTH_SHORT ).show();
                }
            }
            else {
                // A null result is treated as a network failure, with the same first-load rule as
                // a server error.
                if ( activity.firstLoad ) {
                    activity.dataErrorLayout.setVisibility( View.VISIBLE );
                    activity.dynamicDetailLayout
                            .setVisibility( View.GONE );
                }
                Toast.makeText( activity, R.string.error_nonetwork, Toast.LENGTH_SHORT ). show();
            }
            super.onPostExecute( result );
        }
        catch ( Exception e ) {
            // Exceptions while filling the views are only logged, so a partial update can remain
            // on screen.
            e.printStackTrace();
        }
    }
}
