// Stand-in for Firebase Realtime Database (not served): told a node's value when added and after
// each change at, under or above that node.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
