/*
 * Registers the condition-evaluation components with a component registrar, all as PROVIDER kind:
 * a parser, a factory, a processor built from those two as the condition-set source, and five
 * Condition implementations told apart only by their qualifier keys. Dependencies are fetched with
 * get inside each provider block. resolve does nothing.
 */
package app.conditions.wiring

import android.content.Context
import android.telephony.TelephonyManager
import app.conditions.ConditionParser
import app.conditions.ConditionParserImpl
import binding.ComponentKind
import binding.ComponentRegistrar
import resolution.ComponentResolver
import app.di3.ModuleAssembly
import com.allevan.core.conditions.AppVersionCondition
import com.allevan.core.conditions.CarrierCondition
import com.allevan.core.conditions.MetadataQueryCondition
import com.allevan.core.conditions.PlatformCondition
import com.allevan.core.conditions.TimeCondition
import buildconfig.BuildConfigProvider
import conditions.Condition
import conditions.ConditionFactory
import conditions.ConditionProcessor
import conditions.ConditionResolver
import conditions.ConditionSetSource

internal class ConditionsModule : ModuleAssembly {
  override fun register(registrar: ComponentRegistrar) {
    registrar.register(
      T = ConditionParser::class,
      kind = ComponentKind.PROVIDER,
      qualifier = Unit,
    ) {
      // The parser's only dependency is the BuildConfigProvider from the registry.
      ConditionParserImpl(get<BuildConfigProvider>())
    }

    registrar.register(
      T = ConditionFactory::class,
      kind = ComponentKind.PROVIDER,
      qualifier = Unit,
    ) {
      ConditionResolver()
    }

    registrar.register(
      T = ConditionSetSource::class,
      kind = ComponentKind.PROVIDER,
      qualifier = Unit,
    ) {
      // Needs the ConditionParser and ConditionFactory registrations above to be resolvable when
      // this block runs.
      ConditionProcessor(
        parser = get<ConditionParser>(),
        factory = get<ConditionFactory>(),
      )
    }

    // Each Condition registration uses the same type, so the qualifier key decides which
    // implementation a lookup returns.
    registrar.register(
      T = Condition::class,
      kind = ComponentKind.PROVIDER,
      qualifier = PlatformCondition.key,
    ) { PlatformCondition() }

    registrar.register(
      T = Condition::class,
      kind = ComponentKind.PROVIDER,
      qualifier = CarrierCondition.KEY,
    ) {
      // The cast expects TELEPHONY_SERVICE to yield a TelephonyManager; the operator name is read
      // once, when this provider runs.
      val telephonyManager = get<Context>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      // A null SIM operator name becomes an empty carrier string.
      CarrierCondition(carrier = telephonyManager.simOperatorName ?: "")
    }

    registrar.register(
      T = Condition::class,
      kind = ComponentKind.PROVIDER,
      qualifier = TimeCondition.key,
    ) { TimeCondition() }

    registrar.register(
      T = Condition::class,
      kind = ComponentKind.PROVIDER,
      qualifier = MetadataQueryCondition.key,
    ) { MetadataQueryCondition() }

    registrar.register(
      T = Condition::class,
      kind = ComponentKind.PROVIDER,
      qualifier = AppVersionCondition.KEY,
    ) { AppVersionCondition() }
  }

  // Nothing to resolve for this module.
  override fun resolve(resolver: ComponentResolver) {
  }
}
