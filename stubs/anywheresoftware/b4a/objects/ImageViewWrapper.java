// Stand-in for the anywheresoftware.b4a runtime: an image view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	public Bitmap getBitmap() {
		return ((android.graphics.drawable.BitmapDrawable) getObject().getDrawable()).getBitmap();
	}
}
