// Stand-in for the directory's replica states (typesafe constants); 0 = On (usable).
package com.novell.admin.ns.nds;

public final class NDSReplicaState {
   public static final NDSReplicaState ON = new NDSReplicaState(0, "On");
   public static final NDSReplicaState NEW = new NDSReplicaState(1, "New");
   public static final NDSReplicaState DYING = new NDSReplicaState(2, "Dying");
   public static final NDSReplicaState CHANGE_TYPE = new NDSReplicaState(5, "Change Type");
   public static final NDSReplicaState UNKNOWN = new NDSReplicaState(-1, "Unknown");

   private final int state;
   private final String stateName;

   private NDSReplicaState(int state, String stateName) {
      this.state = state;
      this.stateName = stateName;
   }

   public int getState() {
      return state;
   }

   public String getStateName() {
      return stateName;
   }

   public String toString() {
      return stateName;
   }
}
