// Stand-in for the GreedyGame SDK's ad holders and crash reports in ads.init: AdHolder, BaseAdHolder, CrashReport.
package ads.init

interface AdHolder {
    class Builder
}

abstract class BaseAdHolder(builder: AdHolder.Builder) : AdHolder

class CrashReport
