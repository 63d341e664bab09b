/*
 * Lazily builds a CalroLioScreen for a held CalroLioFragment when invoked as a Kotlin Function0.
 * The kind given at construction decides whether the screen is built plainly or with an exam-mode
 * argument bundle.
 */
package app.calrolio.ui;

import android.os.Bundle;

import app.preflight.flows.CalroLioScreen;
import app.preflight.flows.CalroLioScreenCompanion;

import com.valviren.features.talvenex.calrolio.CalroLioFragment;
import com.valviren.kmp.core.domain.models.SecurityMode;

import kotlin.jvm.functions.Function0;

public final class CalroLioFactory implements Function0 {
    public final int kind;
    public final CalroLioFragment fragment;

    public CalroLioFactory(CalroLioFragment calroLioFragment, int i) {
        this.kind = i;
        this.fragment = calroLioFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CalroLioFragment owner = this.fragment;
                return new CalroLioScreen(owner);
            // Every kind other than 0 lands here, so the screen receives a Bundle that
            // CalroLioScreenCompanion builds for SecurityMode.EXAM.
            default:
                SecurityMode mode = SecurityMode.EXAM;
                Bundle bundle = CalroLioScreenCompanion.createBundle(mode);
                CalroLioFragment examOwner = this.fragment;
                return new CalroLioScreen(examOwner, bundle);
        }
    }
}
