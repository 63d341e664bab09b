/*
 * Holds named int values; the one set in the static block is not a compile-time constant, so other
 * classes read it at run time.
 */
package app.assessment;

public abstract class NavGraphs {
   public static final int generic_nav_graph = 2131820558;
   public static final int language_test_container_graph = 2131820559;
   public static final int language_test_graph = 2131820560;
   public static final int security_section_break_flow_nav_graph;

   static {
      security_section_break_flow_nav_graph = 2131820572;
   }
}
