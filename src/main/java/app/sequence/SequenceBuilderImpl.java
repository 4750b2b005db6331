/*
 * Package-private subclass of BridgeInitTask adding only a no-argument constructor.
 */
package app.sequence;

class SequenceBuilderImpl extends BridgeInitTask {

    public SequenceBuilderImpl() {}
}
