package com.bravavio.ac18pro.module.home.fragment.mine.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.king.mlkit.vision.camera.AnalyzeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * An engineer binds a customer's camera for after-sales by scanning the code the customer's
 * after-sales page shows, on the scan page that the engineer row of his Mine tab opens.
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
        String code = Journey.scan(qr);

        // the engineer, signed up on this phone, taps the scan word of his Mine tab's engineer row
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        HomeActivity engineer = Journey.mine("engineer@mail.example");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journey.click(engineer, R.id.tvEngineerScan);
        EngineerQRCodeActivity scan = Journey.open(engineer, EngineerQRCodeActivity.class);
        // a code that is no engineer code shows the data error, and the scan stays open
        scan.onScanResultCallback(new AnalyzeResult<>(null, Collections.singletonList("https://shop.example/item")));
        Journey.settle();
        assertEquals("数据异常！", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        scan.onScanResultCallback(new AnalyzeResult<>(shown, Collections.singletonList(code)));
        Journey.waitFor(scan::isFinishing);
        assertEquals("关联成功！", ShadowToast.getTextOfLatestToast());
    }
}
