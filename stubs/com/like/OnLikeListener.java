// Stand-in for the Like Button library (not served by any registry here): only the members this app calls.
package com.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
