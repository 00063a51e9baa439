/*
 * Connects a KPCX002 screen to its layout. The constructor looks up twenty views by id and stores
 * them in the target's fields. It also gives nineteen clickable views a debouncing listener that
 * forwards every click to the target's single onViewClicked method. The lookups search a given
 * root view, or the window's decor view when only the target is passed, so the layout must already
 * be set on the target. unbind reverses this once, clearing the target's fields and detaching each
 * listener; a second call throws.
 */
package com.ixrirex.firstgrid.activity.kpcx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid_android.R;

/**
 * Implements Unbinder so the owner can release every view reference and listener through one
 * unbind call.
 */
public class KPCX002_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private KPCX002 target;

  /**
   * Each viewNNNN field keeps a view that received a click listener, so unbind can detach it
   * later. These are kept even for views the target has no field for, such as btn_left or
   * rootView.
   */
  private View view2131230903;

  private View view2131230909;

  private View view2131230908;

  private View view2131230907;

  private View view2131230906;

  private View view2131230905;

  private View view2131230904;

  private View view2131230902;

  private View view2131230947;

  private View view2131230972;

  private View view2131231929;

  private View view2131231900;

  private View view2131231975;

  private View view2131231974;

  private View view2131231957;

  private View view2131231956;

  private View view2131231911;

  private View view2131231910;

  private View view2131232301;

  /**
   * Convenience form for a window-owning target: the whole window's decor view becomes the search
   * root, so any view in the window can be found.
   */
  public KPCX002_ViewBinding(KPCX002 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent from source, or a cast fails, the library throws
   * IllegalStateException naming the field or method described in the string argument. Binding
   * then stops partway, with the earlier fields already set.
   */
  public KPCX002_ViewBinding(final KPCX002 target, View source) {
    this.target = target;

    View view;
    // et_wlh, btn_left, btn_right and rootView resolve through the imported R. All other ids use
    // com.ixrirex.firstgrid.R, so each id must stay in the class it is read from.
    target.etWlh = Utils.findRequiredViewAsType(source, R.id.et_wlh, "field 'etWlh'", ClearWithOutSearchEditText.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvGhf = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ghf, "field 'tvGhf'", TextView.class);
    // A clear button needs both a field and a listener, so it is fetched untyped with
    // findRequiredView and then cast separately with castView. The description string mentions
    // both uses, so a failure names each.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_clear_ghf, "field 'btnClearGhf' and method 'onViewClicked'");
    target.btnClearGhf = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_clear_ghf, "field 'btnClearGhf'", FrameLayout.class);
    // Kept in this binding's own field, so unbind detaches the listener from this exact view
    // rather than from whatever the target's field holds at that time.
    view2131230903 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, and re-enables clicks by posting to the main thread. The debounce state is
    // shared by all such listeners, so a tap on one view also blocks a near-simultaneous tap on
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so the view passed in is the only way
        // onViewClicked can tell the nineteen sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvXdrqStart = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq_start, "field 'tvXdrqStart'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_clear_xdrq_start, "field 'btnClearXdrqStart' and method 'onViewClicked'");
    target.btnClearXdrqStart = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_clear_xdrq_start, "field 'btnClearXdrqStart'", FrameLayout.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXdrqEnd = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_xdrq_end, "field 'tvXdrqEnd'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_clear_xdrq_end, "field 'btnClearXdrqEnd' and method 'onViewClicked'");
    target.btnClearXdrqEnd = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_clear_xdrq_end, "field 'btnClearXdrqEnd'", FrameLayout.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSsrqStart = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ssrq_start, "field 'tvSsrqStart'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_clear_ssrq_start, "field 'btnClearSsrqStart' and method 'onViewClicked'");
    target.btnClearSsrqStart = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_clear_ssrq_start, "field 'btnClearSsrqStart'", FrameLayout.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSsrqEnd = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_ssrq_end, "field 'tvSsrqEnd'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_clear_ssrq_end, "field 'btnClearSsrqEnd' and method 'onViewClicked'");
    target.btnClearSsrqEnd = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_clear_ssrq_end, "field 'btnClearSsrqEnd'", FrameLayout.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKprqStart = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_kprq_start, "field 'tvKprqStart'", TextView.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_clear_kprq_start, "field 'btnClearKprqStart' and method 'onViewClicked'");
    target.btnClearKprqStart = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_clear_kprq_start, "field 'btnClearKprqStart'", FrameLayout.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKprqEnd = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.tv_kprq_end, "field 'tvKprqEnd'", TextView.class);
    // llKprq is looked up between the end-date text and its clear button. The order does not
    // change what gets bound, but a missing ll_kprq throws before that clear button gets its
    // listener.
    target.llKprq = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_kprq, "field 'llKprq'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_clear_kprq_end, "field 'btnClearKprqEnd' and method 'onViewClicked'");
    target.btnClearKprqEnd = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_clear_kprq_end, "field 'btnClearKprqEnd'", FrameLayout.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etFph must be an FGEditText, while etWlh must be a ClearWithOutSearchEditText. The layout's
    // widget types have to match these classes or the cast throws.
    target.etFph = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.et_fph, "field 'etFph'", FGEditText.class);
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.btn_clear_fph, "field 'btnClearFph' and method 'onViewClicked'");
    target.btnClearFph = Utils.castView(view, com.ixrirex.firstgrid.R.id.btn_clear_fph, "field 'btnClearFph'", FrameLayout.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFph = Utils.findRequiredViewAsType(source, com.ixrirex.firstgrid.R.id.ll_fph, "field 'llFph'", LinearLayout.class);
    // btn_left and btn_right have no target field, only a listener, so the description names just
    // the method. After binding, these views are reachable only through this binding.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the ll_* views get listeners without fields; ll_kprq and ll_fph above are the
    // reverse, fields with no listener.
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_order_type, "method 'onViewClicked'");
    view2131231929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_ghf, "method 'onViewClicked'");
    view2131231900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_xdrq_start, "method 'onViewClicked'");
    view2131231975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_xdrq_end, "method 'onViewClicked'");
    view2131231974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_ssrq_start, "method 'onViewClicked'");
    view2131231957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_ssrq_end, "method 'onViewClicked'");
    view2131231956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_kprq_start, "method 'onViewClicked'");
    view2131231911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixrirex.firstgrid.R.id.ll_kprq_end, "method 'onViewClicked'");
    view2131231910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootView also forwards to onViewClicked, so taps that reach the root layout itself arrive at
    // the same handler as every button.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    view2131232301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the target's views and listeners; this is valid exactly once per binding.
   */
  @Override
  public void unbind() {
    KPCX002 target = this.target;
    // A second call fails here with a clear message, instead of dereferencing the already-cleared
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled first, with the cleanup below working through the local copy, so any
    // later call hits the check above.
    this.target = null;

    // Only the twenty fields assigned in the constructor are cleared; the target's other state is
    // left alone.
    target.etWlh = null;
    target.tvOrderType = null;
    target.tvGhf = null;
    target.btnClearGhf = null;
    target.tvXdrqStart = null;
    target.btnClearXdrqStart = null;
    target.tvXdrqEnd = null;
    target.btnClearXdrqEnd = null;
    target.tvSsrqStart = null;
    target.btnClearSsrqStart = null;
    target.tvSsrqEnd = null;
    target.btnClearSsrqEnd = null;
    target.tvKprqStart = null;
    target.btnClearKprqStart = null;
    target.tvKprqEnd = null;
    target.llKprq = null;
    target.btnClearKprqEnd = null;
    target.etFph = null;
    target.btnClearFph = null;
    target.llFph = null;

    // Setting each listener to null drops the anonymous listener, which holds the final target
    // parameter, so the views no longer keep the target reachable.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231900.setOnClickListener(null);
    view2131231900 = null;
    view2131231975.setOnClickListener(null);
    view2131231975 = null;
    view2131231974.setOnClickListener(null);
    view2131231974 = null;
    view2131231957.setOnClickListener(null);
    view2131231957 = null;
    view2131231956.setOnClickListener(null);
    view2131231956 = null;
    view2131231911.setOnClickListener(null);
    view2131231911 = null;
    view2131231910.setOnClickListener(null);
    view2131231910 = null;
    // Every viewNNNN field must still be non-null when this runs, which the cleared-target check
    // guarantees; otherwise the setOnClickListener calls would throw NullPointerException.
    view2131232301.setOnClickListener(null);
    view2131232301 = null;
  }
}
