/*
 * Shows the user's invitation code and a QR code for the invitation link with the app icon in its
 * centre, and offers to save the image to the photo gallery. onCreate sets the layout and calls
 * loadQrCode, which builds the bitmap with createQrBitmap. createQrBitmap encodes the link, trims
 * the margin with cropMatrix and paints black and white modules around the scaled logo. qrBitmap
 * holds the last image built, for saving, and stays null when no code was built.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.caldatix.webloan.R;
import com.caldatix.webloan.util.CommonUtils;

import common.info.AppConfig;

import java.util.Hashtable;

public class ActivityInviteByCode extends Activity {
    ImageView qrImage;
    /**
     * Half the side of the square logo area in pixels, taken from the screen width when the
     * activity is constructed. At a width of 1080 it is 30, so the logo is 60 by 60.
     */
    int logoSize = (CommonUtils.screenWidth / 35);
    Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitebycode);
        loadQrCode();
    }

    public void finishInvite(View view) {
        finish();
    }

    /**
     * Any failure while building the code is swallowed and leaves the image empty. Nothing is
     * drawn when AppConfig.invitationCode is null.
     */
    protected void loadQrCode() {
        try {
            // The view is looked up before the null check, so the long-click listener below is
            // still set when there is no invitation code.
            this.qrImage = (ImageView) findViewById(R.id.invitecode);
            if (AppConfig.invitationCode != null) {
                ((TextView) findViewById(R.id.invite_code)).setText(AppConfig.invitationCode);
                Bitmap logoBitmap = BitmapFactory.decodeResource(super.getResources(), R.drawable.ic_launcher);
                CommonUtils.logMessage("UserInfo.InvitationCode_URL=>>>>>>" + AppConfig.invitationCodeUrl);
                // The encoded text is the invitation link followed by "&OS=android".
                // String.valueOf turns a null link into the text "null".
                this.qrBitmap = createQrBitmap(String.valueOf(AppConfig.invitationCodeUrl) + "&OS=android", logoBitmap, BarcodeFormat.QR_CODE);
                this.qrImage.setImageBitmap(this.qrBitmap);
            }
        } catch (Exception e) {
        }
        this.qrImage.setOnLongClickListener(new InviteCodeLongClickListener(this));
    }

    public void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.dialog));
        builder.setItems(new String[]{"保存图片到手机相册"}, new InviteCodeDialogListener(this));
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public Bitmap createQrBitmap(String content, Bitmap logoBitmap, BarcodeFormat format)
            throws WriterException {
        CommonUtils.logMessage(content);
        Matrix scaleMatrix = new Matrix();
        // Scales the icon to a square with sides of twice logoSize, whatever the icon's own shape.
        scaleMatrix.setScale(
                ((float) (this.logoSize * 2)) / logoBitmap.getWidth(),
                ((float) (this.logoSize * 2)) / logoBitmap.getHeight());
        Bitmap scaledLogo = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(),
                logoBitmap.getHeight(), scaleMatrix, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        // The hints are left empty, so the writer uses its default encoding options.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();

        // Encodes a square of half the screen width, for example 540 by 540 on a 1080 screen, then
        // crops the margin, so the final size follows the extent of the code itself.
        BitMatrix matrix = cropMatrix(writer.encode(content, format,
                CommonUtils.screenWidth / 2, CommonUtils.screenWidth / 2, hints));

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];

        // the scaled logo covers the centre of the code, the rest is black and white modules
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The strict bounds keep the offset into the logo between 1 and 2*logoSize-1. With
                // a width of 500 and a logoSize of 30, x runs from 221 to 279 and reads logo
                // columns 1 to 59.
                if (x > halfW - this.logoSize && x < halfW + this.logoSize
                        && y > halfH - this.logoSize && y < halfH + this.logoSize) {
                    pixels[y * width + x] = scaledLogo.getPixel(x - halfW + this.logoSize, y
                            - halfH + this.logoSize);
                } else if (matrix.get(x, y)) {
                    pixels[y * width + x] = Color.BLACK;
                } else {
                    pixels[y * width + x] = Color.WHITE;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Pixels are stored row by row at y*width+x, which matches the stride of width given here.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // copies only the enclosing rectangle of the set bits, dropping the outer margin
    public static BitMatrix cropMatrix(BitMatrix matrix) {
        int[] enclosingRectangle = matrix.getEnclosingRectangle();
        int width = enclosingRectangle[2] + 1;
        int height = enclosingRectangle[3] + 1;
        BitMatrix newMatrix = new BitMatrix(width, height);
        newMatrix.clear();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Coordinates are shifted by the rectangle's left and top edges, so the top-left
                // module of the code lands at (0,0).
                if (matrix.get(enclosingRectangle[0] + i, enclosingRectangle[1] + j)) {
                    newMatrix.set(i, j);
                }
            }
        }
        return newMatrix;
    }

    void saveImage(Bitmap bmp) {
        if (bmp != null) {
            try {
                // The title is the current time in milliseconds and the description is empty. The
                // toast shows only when the insert does not throw.
                MediaStore.Images.Media.insertImage(getContentResolver(), bmp,
                        String.valueOf(System.currentTimeMillis()), "");
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This scan runs whether or not a bitmap was given.
        MediaScannerConnection.scanFile(this, new String[]{Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
                + "/" + "qrcode.jpg"}, null, null);
    }
}
