package androidx.savedstate;

public final class OooO00o_2 {

   public static final class OooO00o_3 {

      /**
       * Must stay equal to R.id.view_tree_saved_state_registry_owner; both hold the same id.
       */
      public static final int view_tree_saved_state_registry_owner = 2131362613;
   }
}
