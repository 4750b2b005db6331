package app.sequence;

/** Empty base of SequenceBuilderImpl. */
class BridgeInitTask {}
