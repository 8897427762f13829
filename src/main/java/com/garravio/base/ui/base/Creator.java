/*
 * Shared stateless factory for lazy properties: every invoke call returns a new Gson, and the
 * static INSTANCE is the single object passed to LazyKt.lazy.
 */
package com.garravio.base.ui.base;

import kotlin.jvm.functions.Function0;
import com.google.gson.Gson;
import kotlin.jvm.internal.Lambda;

// Creates the Gson instance behind BasePresenter's lazy "mGson" property.
final class Creator extends Lambda implements Function0 {
   public static final Creator INSTANCE;

   Creator() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new Gson();
   }

   static {
      Creator creator = new Creator();
      INSTANCE = creator;
   }
}
