// Stand-in for GreedyGame's signals (com.greedygame.core.signals): events the SDK reports about an ad.
package com.greedygame.core.signals

import models.SignalModel

class AdAvailableSignal : SignalModel()

class AdInvalidSignal(val errorMsg: String) : SignalModel()
