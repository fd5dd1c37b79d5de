/*
 * Bundles seven collaborators fixed at construction: four component parts, a part registry, a part
 * store and an app module. All fields are final, so the set cannot change afterwards.
 */
package components;

import modules.AppModule;
import parts.ComponentPart;

public final class MainComponent {
   public final ComponentPart first, second, third, fourth;
   public final PartRegistry fifth;
   public final PartStore sixth;
   public final AppModule seventh;

   public MainComponent(ComponentPart first, ComponentPart second, ComponentPart third, ComponentPart fourth, PartRegistry fifth, PartStore sixth, AppModule seventh) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
   }
}
