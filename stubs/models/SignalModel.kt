// Stand-in for the GreedyGame SDK's signal base (models.SignalModel).
package models

abstract class SignalModel
