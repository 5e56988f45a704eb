/*
 * Produces one module's content, chosen by type. Type 0 makes a PackageViewCache over the module.
 * Type 1 combines the package sources of the module's dependencies. Any other value returns the
 * contents of the module's root package.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModuleContentSupplier extends LambdaBase implements Producer {
   public final int type;
   public final RuntimeModule module;

   public ModuleContentSupplier(RuntimeModule module, int type) {
      super(0);
      this.type = type;
      this.module = module;
   }

   @Override
   public final Object invoke() {
      switch (this.type){
          case 0 ->{
              return new PackageViewCache(module);
          }
          case 1 -> {
              Object missing;
              missing = null;

              final CompositePackageProvider result;
              final ListHolder dependencies = module.dependencies;
              resolved: {
                // Dependencies must have been set first. Otherwise result stays null and the
                // module's name is passed to Log2.report.
                if (dependencies != null) {
                   final List modules = dependencies.items;
                   modules.contains(module);
                   final Iterable iterable = (Iterable)modules;
                   final Iterator iterator = iterable.iterator();

                   while(iterator.hasNext()) {
                      RuntimeModule dependency = (RuntimeModule)iterator.next();
                      // getClass on each element serves as a null check. A null dependency or
                      // package source throws NullPointerException before the provider is built.
                      dependency.getClass();
                   }

                   // The list is presized from the iterable and receives one provider per
                   // dependency module, in iteration order.
                   final List providers = (List)(new ArrayList(IterableUtil.sizeOrDefault(iterable)));
                   final Iterator providerIterator = iterable.iterator();

                   while(providerIterator.hasNext()) {
                      final PackageFragmentSource provider = ((RuntimeModule)providerIterator.next()).packageSource;
                      provider.getClass();
                      providers.add(provider);
                   }

                   result = new CompositePackageProvider((List)providers);
                   break resolved;
                }

                result = (CompositePackageProvider)missing;
                final String moduleName = this.module.getName().text;
                moduleName.getClass();
                Log2.report("Dependencies of module ", moduleName, " were not set before querying module content");
            }

              return result;
          }
          default -> {
              return module.getPackage(PackagePath.ROOT).contents;
          }
      }
   }
}
