package com.ralrivel.commsdk.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonPreTest {

	@Test
	public void storedPushAnswerListsPromosNotInstalled() {
		Context context = RuntimeEnvironment.getApplication();
		CommonPre pre = CommonPre.getInstance(context);
		pre.savePushMsg("{\"pushTitle\":\"t\",\"pushInterval\":3,\"wallpaperModelList\":["
				+ "{\"wallpaperPackageName\":\"com.a\",\"wallpaperName\":\"A\"},"
				+ "{\"wallpaperPackageName\":\"com.b\",\"wallpaperName\":\"B\"}]}");
		pre.saveIntoInstalledList("com.a");

		assertEquals(3, pre.getPushMessage().getPushInterval());
		List<PushModel> promos = pre.getPushModelList();
		assertEquals(1, promos.size());
		assertEquals("com.b", promos.get(0).getWallpaperPackageName());
	}
}
