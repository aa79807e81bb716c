/*
 * Stand-in for AliPlayer of the Aliyun player SDK (com.aliyun.player), which no reachable registry
 * serves: the player type AliPlayerFactory makes (see IPlayer for its calls).
 */
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
