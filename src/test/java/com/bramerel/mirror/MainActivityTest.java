/*
 * Checks that each launcher button starts the editor with the right camera flag.
 */
package com.bramerel.mirror;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void eachButtonOpensTheEditorWithItsSource()
	{
		// Each default is the opposite of the expected value, so a missing extra fails the check.
		assertTrue(Robot.launch(R.id.cameraI).get().getIntent().getBooleanExtra("camera", false));
		assertFalse(Robot.launch(R.id.galeryI).get().getIntent().getBooleanExtra("camera", true));
	}
}
