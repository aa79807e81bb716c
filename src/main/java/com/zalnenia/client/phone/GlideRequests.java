/*
 * Gives the app a Glide request manager whose builders come back typed as GlideRequest and whose
 * stored options are always GlideOptions. Each public base-class override forwards to a named
 * helper, and the helper calls the base implementation through super and casts the result. The
 * casts hold because the base builders obtain their builders through as(), which this class routes
 * to newRequestBuilder. Options passed to the manager are converted by setRequestOptions before
 * the base stores them.
 */
package com.zalnenia.client.phone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

	@Override
	@NonNull
	public RequestManager addDefaultRequestListener(RequestListener requestListener) {
		// The helper calls super.addDefaultRequestListener, not this override, so the pair never
		// recurses; every override and helper pair below depends on the same split.
		return addListener(requestListener);
	}

	@Override
	@NonNull
	public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
		return applyOptions(requestOptions);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder as(@NonNull Class resourceClass) {
	  // as() is the hook the base builder methods go through, so routing it here makes every
	  // builder this manager creates a GlideRequest.
	  return newRequestBuilder(resourceClass);
	}

	/**
	 * Overrides return the general RequestBuilder type; callers who want the GlideRequest type
	 * call the named helper directly.
	 */
	@Override
	@CheckResult
	@NonNull
	public RequestBuilder asBitmap() {
		return asBitmapRequest();
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder asDrawable() {
		return asDrawableRequest();
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder asFile() {
		return asFileRequest();
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder asGif() {
		return asGifRequest();
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder download(@Nullable Object object) {
		return downloadRequest(object);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder downloadOnly() {
		return downloadOnlyRequest();
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder load(@Nullable Bitmap bitmap) {
		return loadBitmap(bitmap);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder load(@Nullable Drawable drawable) {
		return loadDrawable(drawable);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder load(@Nullable Uri uri) {
		return loadUri(uri);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder load(@Nullable File file) {
		return loadFile(file);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer resourceId) {
		return loadResourceId(resourceId);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder load(@Nullable Object object) {
		return loadObject(object);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder load(@Nullable String string) {
		return loadString(string);
	}

	@Override
	@Deprecated
	@CheckResult
	public RequestBuilder load(@Nullable URL url) {
		return loadUrl(url);
	}

	@Override
	@CheckResult
	@NonNull
	public RequestBuilder load(@Nullable byte[] bytes) {
		return loadBytes(bytes);
	}

	@Override
	@NonNull
	public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
		return setOptions(requestOptions);
	}

	public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
			@NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
		// All four arguments go unchanged to RequestManager, which owns the lifecycle and tree
		// node bookkeeping.
		super(glide, lifecycle, treeNode, context);
	}

	@SuppressWarnings("unchecked")
	@CheckResult
	@NonNull
	public <ResourceType> GlideRequest<ResourceType> newRequestBuilder(
			@NonNull Class<ResourceType> resourceClass) {
		// Passing this manager ties the new request to it; glide and context are fields inherited
		// from the base class.
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	@NonNull
	public synchronized GlideRequests applyOptions(@NonNull RequestOptions options) {
		// The base method returns the manager itself, so the cast back to GlideRequests holds.
		return (GlideRequests) super.applyDefaultRequestOptions(options);
	}

	@NonNull
	public synchronized GlideRequests setOptions(@NonNull RequestOptions options) {
		return (GlideRequests) super.setDefaultRequestOptions(options);
	}

	@NonNull
	public GlideRequests addListener(RequestListener<Object> listener) {
		return (GlideRequests) super.addDefaultRequestListener(listener);
	}

	@CheckResult
	@NonNull
	public GlideRequest<Bitmap> asBitmapRequest() {
		// The unchecked cast is valid only because super.asBitmap builds its builder through the
		// overridden as().
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	@CheckResult
	@NonNull
	public GlideRequest<GifDrawable> asGifRequest() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	@CheckResult
	@NonNull
	public GlideRequest<Drawable> asDrawableRequest() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	@CheckResult
	@NonNull
	public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
		// Every load variant yields a GlideRequest<Drawable>, the base default resource type,
		// whatever the source type is.
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	@CheckResult
	@NonNull
	public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@CheckResult
	@NonNull
	public GlideRequest<Drawable> loadString(@Nullable String string) {
		return (GlideRequest<Drawable>) super.load(string);
	}

	@CheckResult
	@NonNull
	public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@CheckResult
	@NonNull
	public GlideRequest<Drawable> loadFile(@Nullable File file) {
		return  (GlideRequest<Drawable>) super.load(file);
	}

	@CheckResult
	@NonNull
	public GlideRequest<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer res) {
		return  (GlideRequest<Drawable>) super.load(res);
	}

	@Deprecated
	@CheckResult
	public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
		return  (GlideRequest<Drawable>) super.load(url);
	}

	@CheckResult
	@NonNull
	public  GlideRequest<Drawable> loadBytes(@Nullable byte[] bytes) {
		return  (GlideRequest<Drawable>) super.load(bytes);
	}

	@CheckResult
	@NonNull
	public GlideRequest<Drawable> loadObject(@Nullable Object object) {
		return  (GlideRequest<Drawable>) super.load(object);
	}

	@CheckResult
	@NonNull
	public GlideRequest<File> downloadOnlyRequest() {
		// The download helpers produce File results, so they cast to GlideRequest<File> rather
		// than Drawable.
		return (GlideRequest<File>) super.downloadOnly();
	}

	@CheckResult
	@NonNull
	public GlideRequest<File> downloadRequest(@Nullable Object object) {
		return (GlideRequest<File>) super.download(object);
	}

	@CheckResult
	@NonNull
	public GlideRequest<File> asFileRequest() {
		return (GlideRequest<File>) super.asFile();
	}

	@Override
	protected void setRequestOptions(@NonNull RequestOptions toSet) {
		// Options that are already GlideOptions are stored as they are, so the stored options are
		// always GlideOptions.
		if (toSet instanceof GlideOptions) {
			super.setRequestOptions(toSet);
		} else {
			// A plain RequestOptions is copied into a fresh GlideOptions by apply, and the
			// caller's instance is left unchanged.
			super.setRequestOptions(new GlideOptions().apply(toSet));
		}
	}
}
