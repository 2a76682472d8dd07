/*
 * Abstract holder that hands its builder unchanged to BaseAdHolder's constructor.
 */
package ads.init

abstract class AbstractAdHolder(builder: AdHolder.Builder) : BaseAdHolder(builder)
