package com.renlavex.raz.activity_medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.PassportActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.LetterResources;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.ConstantEp;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The passport's pages are flipped with the arrows and the page list; a country that was played
 * through shows its stamp, one that was not shows the empty place.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PassportJobTest {

	/** A page picture of the pack, its width telling which one was shown. */
	private static void page(String name, int width) throws Exception {
		File f = new File(ConstantEp.path_passport_images + name + ".png");
		f.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, 4, BufferedImage.TYPE_INT_ARGB), "png", f);
	}

	private static int shownWidth(ImageView view) {
		return view.getDrawable().getIntrinsicWidth();
	}

	@Test
	public void pagesAreFlippedAndOnlyThePlayedCountryIsStamped() throws Exception {
		Application app = EbookAaHost.device(true);
		String[][] pages = LetterResources.ppPageVariants;
		for (int i = 0; i < 2; i++) {
			page(pages[i][1], 4);
			page(pages[i][2], 8);
			page(pages[i][3], 16);
		}
		// the first country played through, the second not
		new CacheSp().spSetCountryLevel(app, "70000000000000000000000");
		PassportActivity activity = Robolectric.buildActivity(PassportActivity.class).setup().get();
		ImageView stamp = activity.findViewById(R.id.e_passport_status_imageview);
		View prev = activity.findViewById(R.id.e_passport_previous);
		View next = activity.findViewById(R.id.e_passport_next);

		assertEquals(View.GONE, prev.getVisibility());
		int signed = shownWidth(stamp);
		next.performClick();
		assertEquals(View.VISIBLE, prev.getVisibility());
		assertEquals(2 * signed, shownWidth(stamp));
		prev.performClick();
		assertEquals(signed, shownWidth(stamp));

		// the last page picked from the list: no page after it
		@SuppressWarnings("unchecked")
		AdapterView<ListAdapter> list = activity.findViewById(R.id.e_passport_listview);
		int last = pages.length - 1;
		list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
		assertEquals(View.GONE, next.getVisibility());
		activity.findViewById(R.id.e_passport_backButton).performClick();
		assertTrue(activity.isFinishing());
	}
}
