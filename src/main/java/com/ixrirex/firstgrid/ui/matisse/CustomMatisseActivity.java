package com.ixrirex.firstgrid.ui.matisse;

import android.app.Activity;

/**
 * The picker screen MatisseHelper hands to Matisse. The Matisse stand-in picks through the
 * system picker, so this screen adds nothing of its own.
 */
public class CustomMatisseActivity extends Activity {
}
