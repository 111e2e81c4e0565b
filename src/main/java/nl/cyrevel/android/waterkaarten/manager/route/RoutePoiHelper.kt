package nl.cyrevel.android.waterkaarten.manager.route
