// Stand-in for the PhotoView library: tap listeners and pinch-zoom on an ImageView.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {
    private final ImageView mImageView;
    private final GestureDetector mTapDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;
    private float mScale = 1f;

    public interface OnPhotoTapListener {
        /** x, y: where the tap fell inside the shown drawable, 0..1 of its width and height. */
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mTapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Taps are reported on single tap up, so each tap of a double tap calls the listeners;
            // PhotoView itself waits until a single tap is confirmed, and a double tap zooms.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // This stub does only pinch zoom, kept between 1 and 3; it has no dragging, fling
                // or double-tap zoom, all of which PhotoView supports.
                float scale = Math.max(1f, Math.min(3f, mScale * detector.getScaleFactor()));
                Matrix matrix = new Matrix(mImageView.getImageMatrix());
                mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                matrix.postScale(scale / mScale, scale / mScale, detector.getFocusX() - mImageView.getPaddingLeft(),
                        detector.getFocusY() - mImageView.getPaddingTop());
                mImageView.setImageMatrix(matrix);
                mScale = scale;
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);
        return true;
    }

    private void tap(float x, float y) {
        Drawable drawable = mImageView.getDrawable();
        if (mPhotoTapListener != null && drawable != null) {
            RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mImageView.getImageMatrix().mapRect(shown);
            shown.offset(mImageView.getPaddingLeft(), mImageView.getPaddingTop());
            if (shown.contains(x, y)) {
                mPhotoTapListener.onPhotoTap(mImageView, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
            }
        }
        if (mViewTapListener != null) {
            mViewTapListener.onViewTap(mImageView, x, y);
        }
    }
}
