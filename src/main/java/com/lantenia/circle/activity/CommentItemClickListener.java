/*
 * Handles a tap on one reply in the comment list. It points the comment box at that reply's author
 * by setting the hint and the target user, then opens the comment input.
 */
package com.lantenia.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleDynamicReply;

/**
 * 列表项点击事件
 * 
 */
final class CommentItemClickListener implements AdapterView.OnItemClickListener {

    private DynamicDeatilActivity activity;

    CommentItemClickListener( DynamicDeatilActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // The mark name is preferred when it is non-empty and the nickname is the fallback, so the
        // hint reads "回复\t" followed by whichever name is shown.
        if ( !TextUtils.isEmpty( ( (CircleDynamicReply) activity.replies.get( position ) ).getMarkName() ) ) {
            activity.commentEditText.setHint( "回复\t"
                    + ( (CircleDynamicReply) activity.replies.get( position ) ).getMarkName() );
        }
        else {
            activity.commentEditText.setHint( "回复\t"
                    + ( (CircleDynamicReply) activity.replies.get( position ) ).getNickName() );
        }
        // The tapped position is used as the index into replies without adjustment; this user
        // becomes the target of the next reply that is sent.
        activity.replyToId = ( (CircleDynamicReply) activity.replies.get( position ) ).getUserId();// 注意回复用户索引
        activity.showCommentInput();
    }
}
