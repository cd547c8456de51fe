package com.bravavio.ac18pro.module.home.fragment.mine.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.after_sales.AfterSalesActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.mlkit.vision.camera.AnalyzeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * An engineer binds a customer's camera for after-sales by scanning the code the customer's
 * after-sales page shows (nothing in the app starts the engineer's scan page; it is opened directly).
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerBindTest {
    @Test
    public void theEngineerScansTheCustomersCodeAndTheCameraIsBoundToHim() throws Exception {
        CommonDevice camera = Settings.aliCamera("customer@mail.example", "cam-eng");
        // the device service page's after-sales row
        AfterSalesActivity.startActivity(Settings.home, camera);
        AfterSalesActivity customer = Journey.open(Settings.home, AfterSalesActivity.class);
        ImageView qr = customer.findViewById(R.id.qrCodeImage);
        Journey.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();

        Settings.signUp("engineer@mail.example");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EngineerQRCodeActivity scan = Robolectric.buildActivity(EngineerQRCodeActivity.class).setup().get();
        scan.onScanResultCallback(new AnalyzeResult<>(shown, Collections.singletonList(code)));
        Journey.waitFor(scan::isFinishing);
        assertEquals("关联成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeThatIsNoEngineerCodeShowsTheDataError() throws Exception {
        Journey.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EngineerQRCodeActivity scan = Robolectric.buildActivity(EngineerQRCodeActivity.class).setup().get();
        scan.onScanResultCallback(new AnalyzeResult<>(null, Collections.singletonList("https://shop.example/item")));
        Journey.settle();
        assertEquals("数据异常！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }
}
