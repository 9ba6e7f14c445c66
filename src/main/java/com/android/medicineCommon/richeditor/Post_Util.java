/*
 * Keeps one list of posts per account in a JsonListStore. Each change loads the whole list,
 * filters it and saves it back.
 */
package com.android.medicineCommon.richeditor;

import android.content.Context;

import com.android.medicineCommon.db.JsonListStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机保存的帖子（草稿、发送中、发送失败），按账号分开，每个帖子 id 一份。
 */
public class Post_Util {

	private static final JsonListStore<PostInfo> store = new JsonListStore<PostInfo>("circle_posts", PostInfo.class);

	public static void storePost(Context context, String account, PostInfo postInfo) {
		List<PostInfo> rows = store.load(context, account);
		List<PostInfo> kept = new ArrayList<PostInfo>();
		for (PostInfo p : rows) {
			// A null postId never matches. Rows without an id are always kept, and storing a post
			// whose id is null removes nothing and adds another row.
			if (p.getPostId() == null || !p.getPostId().equals(postInfo.getPostId())) {
				kept.add(p);
			}
		}
		postInfo.setSaveTime(System.currentTimeMillis());
		// Put at index 0, so the post stored last is first in the list.
		kept.add(0, postInfo);
		store.save(context, account, kept);
	}

	public static void clearPost(Context context, String account, String postId) {
		List<PostInfo> rows = store.load(context, account);
		List<PostInfo> kept = new ArrayList<PostInfo>();
		for (PostInfo p : rows) {
			// A null postId matches no row, so nothing is removed.
			if (p.getPostId() == null || !p.getPostId().equals(postId)) {
				kept.add(p);
			}
		}
		store.save(context, account, kept);
	}

	public static List<PostInfo> getPosts(Context context, String account) {
		return store.load(context, account);
	}
}
