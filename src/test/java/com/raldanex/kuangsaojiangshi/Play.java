package com.raldanex.kuangsaojiangshi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// The start: the host's part. It builds the real activity as a device does, then makes
// each call of -Dcalls="name [argument];..." as the game's native code does.
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		kuangsaojiangshi activity = Robolectric.buildActivity(kuangsaojiangshi.class).setup().get();
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split(" ", 2);
			if (words[0].isEmpty())
				continue;
			Method method = Arrays.stream(kuangsaojiangshi.class.getMethods()).filter(m -> m.getName().equals(words[0]))
					.findFirst().orElseThrow(() -> new IllegalArgumentException("no such call: " + words[0]));
			Class<?>[] types = method.getParameterTypes();
			method.invoke(null, types.length == 0 ? new Object[0]
					: new Object[] { types[0] == int.class ? Integer.valueOf(words[1]) : words[1] });
		}
		settle();
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;)
			System.out.println("started " + intent.getAction() + " " + intent.getDataString());
	}

	// Waits for the report tasks and reward threads, then runs what they posted to the main thread.
	static void settle() throws InterruptedException {
		CountDownLatch reported = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(reported::countDown);
		reported.await(10, TimeUnit.SECONDS);
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
	}
}
