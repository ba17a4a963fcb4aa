/*
 * Runs on the Looper its Handler was bound to and applies the bitmaps posted by ImageLoadThread2
 * to RewardDialog2's view fields, switching on Message.what. The gift image (2) or its failure (4)
 * ends the loading state. An item image (3) goes into the view at index arg1, and its wrapper then
 * shakes. Unknown codes are ignored.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.util.AnimationUtil;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

final class ImageMessageHandler extends Handler
{
  final RewardDialog2 dialog;

  ImageMessageHandler(RewardDialog2 dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
    {
      Bitmap bitmap = (Bitmap)msg.obj;
      ImageView rewardImage = this.dialog.rewardImage;
      // Title and gift bitmaps are scaled by the dialog's density; item bitmaps in case 3 are set
      // exactly as loaded into their dp(140) views.
      rewardImage.setImageBitmap(ImageCache.scaleBitmap(bitmap, this.dialog.density));
      break;
    }
    case 2:
    {
      RewardDialog2.startButtonAnimation(this.dialog);
      this.dialog.loadingImage.setImageDrawable(null);
      this.dialog.loadingText.setVisibility(View.GONE);
      Bitmap giftBitmap = (Bitmap)msg.obj;
      this.dialog.giftBackground.setImageBitmap(ImageCache.scaleBitmap(giftBitmap, this.dialog.density));
      break;
    }
    case 3:
    {
      Bitmap bitmap = (Bitmap)msg.obj;
      int index = msg.arg1;
      ((ImageView)this.dialog.itemViews.get(index)).setImageBitmap(bitmap);
      AnimationUtil.getInstance().startShakeAnimation((View)this.dialog.itemLayouts.get(index));
      break;
    }
    case 4:
      this.dialog.loadingImage.setImageDrawable(null);
      this.dialog.loadingText.setText("加载资源图片失败");
      break;
    default:
      break;
    }
  }
}
