/*
 * Builds TitleBar views from hand-made attribute sets. Each layout attribute must reach its own
 * child view. backImage sets the left image and titleText sets the title. actionImage sets the
 * right image, which stays empty when that attribute is absent.
 */
package chinamobile.gc.com.view;

import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chinamobile.gc.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The title bar as a screen's layout declares it: each attribute lands on its own view.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void theLayoutAttributesSetTheBackImageTheTitleAndTheActionImage() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backImage, "@mipmap/back_arrow")
                .addAttribute(R.attr.titleText, "专题报表")
                .build();
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication(), attrs);
        ImageView left = (ImageView) bar.findViewById(R.id.left_imageview);
        ImageView right = (ImageView) bar.findViewById(R.id.right_imageview);

        // The shadow reports which resource id the drawable was loaded from, so the image is
        // compared by resource and not by pixels.
        assertEquals(R.mipmap.back_arrow, shadowOf(left.getDrawable()).getCreatedFromResId());
        assertEquals("专题报表", ((TextView) bar.findViewById(R.id.title_content)).getText().toString());
        // Without actionImage the right image has no drawable at all.
        assertNull(right.getDrawable());

        attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.actionImage, "@mipmap/add").build();
        // A second bar is given only actionImage, so that attribute is checked on its own.
        right = (ImageView) new TitleBar(RuntimeEnvironment.getApplication(), attrs).findViewById(R.id.right_imageview);
        assertEquals(R.mipmap.add, shadowOf(right.getDrawable()).getCreatedFromResId());
    }
}
