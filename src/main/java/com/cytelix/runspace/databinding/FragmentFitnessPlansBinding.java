/*
 * Binds fragment_fitness_plans, whose children include a PagerScrollView, six custom page views, a
 * next button and a progress bar. bind() resolves these nine in declaration order, starting with
 * the scroll view. It constructs the binding only when all nine are present, and otherwise throws
 * NullPointerException naming the first missing id. Each page field is typed to its own page
 * class, so the layout's view under each id must be of that class. The root must be a
 * ConstraintLayout.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;
import com.cytelix.runspace.fitnessplans.PagerScrollView;
import com.cytelix.runspace.fitnessplans.pages.ChallengePageView;
import com.cytelix.runspace.fitnessplans.pages.IntroPageView;
import com.cytelix.runspace.fitnessplans.pages.MusicPageView;
import com.cytelix.runspace.fitnessplans.pages.RunningAppsPageView;
import com.cytelix.runspace.fitnessplans.pages.RunspacePageView;
import com.cytelix.runspace.fitnessplans.pages.SubscriptionIntroPageView;

/**
 * Binding for fragment_fitness_plans: its views looked up once, so callers reach them as fields.
 */
public final class FragmentFitnessPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as PagerScrollView, so callers can use that class's own methods without casting.
   */
  @NonNull
  public final PagerScrollView scrollView;

  /**
   * The six page fields are independent lookups. The binding ties them together only through the
   * order in which bind() checks them.
   */
  @NonNull
  public final IntroPageView pageIntro;

  @NonNull
  public final SubscriptionIntroPageView pageIntroSubscription;

  @NonNull
  public final MusicPageView pageMusic;

  @NonNull
  public final RunningAppsPageView pageRunningApps;

  @NonNull
  public final RunspacePageView pageRunspace;

  @NonNull
  public final ChallengePageView pageChallenge;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentFitnessPlansBinding(@NonNull ConstraintLayout rootView, @NonNull PagerScrollView scrollView, @NonNull IntroPageView pageIntro, @NonNull SubscriptionIntroPageView pageIntroSubscription, @NonNull MusicPageView pageMusic, @NonNull RunningAppsPageView pageRunningApps, @NonNull RunspacePageView pageRunspace, @NonNull ChallengePageView pageChallenge, @NonNull Button btnNext, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.pageIntro = pageIntro;
    this.pageIntroSubscription = pageIntroSubscription;
    this.pageMusic = pageMusic;
    this.pageRunningApps = pageRunningApps;
    this.pageRunspace = pageRunspace;
    this.pageChallenge = pageChallenge;
    this.btnNext = btnNext;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the value passed to bind() is this layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_fitness_plans, parent, false);
    // A null parent with attachToParent true fails at the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessPlansBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block jumps to the error path, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.scrollView;
      // The element type comes from this declaration. A view of another class under this id throws
      // ClassCastException here instead of taking the missing-id path.
      PagerScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.pageIntro;
      // Page views are checked in the order intro, subscription intro, music, running apps,
      // runspace, challenge. That order decides which id an error reports when more than one is
      // missing.
      IntroPageView pageIntro = ViewBindings.findChildViewById(rootView, id);
      if (pageIntro == null) {
        break missingId;
      }

      id = R.id.pageIntroSubscription;
      SubscriptionIntroPageView pageIntroSubscription = ViewBindings.findChildViewById(rootView, id);
      if (pageIntroSubscription == null) {
        break missingId;
      }

      id = R.id.pageMusic;
      MusicPageView pageMusic = ViewBindings.findChildViewById(rootView, id);
      if (pageMusic == null) {
        break missingId;
      }

      id = R.id.pageRunningApps;
      RunningAppsPageView pageRunningApps = ViewBindings.findChildViewById(rootView, id);
      if (pageRunningApps == null) {
        break missingId;
      }

      id = R.id.pageRunspace;
      RunspacePageView pageRunspace = ViewBindings.findChildViewById(rootView, id);
      if (pageRunspace == null) {
        break missingId;
      }

      id = R.id.pageChallenge;
      ChallengePageView pageChallenge = ViewBindings.findChildViewById(rootView, id);
      if (pageChallenge == null) {
        break missingId;
      }

      id = R.id.btnNext;
      // The button and progress bar are checked only after all six pages were found.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the root first.
      return new FragmentFitnessPlansBinding((ConstraintLayout) rootView, scrollView, pageIntro, pageIntroSubscription, pageMusic, pageRunningApps, pageRunspace, pageChallenge, btnNext, progressBar);
    }
    // Error path: resource name of the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
