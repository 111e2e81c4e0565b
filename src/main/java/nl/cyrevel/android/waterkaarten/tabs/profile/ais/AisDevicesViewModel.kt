/*
 * Backs the AIS devices screen by loading transponders from AisTransponderService into LiveData.
 * Toggles and edits change the transponder objects, are saved through the service, and trigger a
 * reload. A new transponder is built in addingTransponder, filled by the updateAdding* methods,
 * and then added and enabled by saveAddingTransponder. The service listener lives from
 * construction until onCleared; each state change reloads the list.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.ais

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.UUID

import nl.cyrevel.android.waterkaarten.manager.AisTransponderService
import nl.cyrevel.android.waterkaarten.manager.AisTransponderServiceListener
import nl.cyrevel.android.waterkaarten.model.AisTransponder
import nl.cyrevel.android.waterkaarten.model.AisTransponderProtocol
import nl.cyrevel.android.waterkaarten.model.AisTransponderStatus

class AisDevicesViewModel(val aisTransponderService: AisTransponderService) : ViewModel(), AisTransponderServiceListener {

	val transponders = MutableLiveData<List<AisTransponder>>()
	val addedDeviceStateChanged = MutableLiveData<AisTransponder>()
	var addingTransponder: AisTransponder? = null
	/**
	 * Set only after an add; the next transponderStateChanged clears it and posts that transponder
	 * once to addedDeviceStateChanged.
	 */
	var isAwaitingAddedDeviceConnectionStatus = false

	init {
		aisTransponderService.addListener(this)
	}

	fun loadTransponders(instant: Boolean) {
		val transponders = aisTransponderService.getTransponders()

		// Setting value applies at once and must happen on the main thread; postValue may be
		// called from any thread and is delivered later.
		if (instant) {
			this.transponders.value = transponders
		}
		else {
			this.transponders.postValue(transponders)
		}
	}

	fun setDebugMode(transponder: AisTransponder) {
		aisTransponderService.setDebugMode(transponder)
	}

	fun requestConnectEnabledTransponder() {
		aisTransponderService.enabledTransponderChanged()
	}

	fun onTransponderToggled(transponder: AisTransponder, checked: Boolean) {

		if (!checked) {
			transponder.setStatus(AisTransponderStatus.Disabled)
		}
		else {
			// Keeps a single transponder enabled: turning one on disables all the others and marks
			// them Disabled, except those whose status is ConnectionFailed, which keep that
			// status.
			transponders.value?.forEach {
				it.enabled = it.id == transponder.id

				if (!it.enabled && it.currentStatusType != AisTransponderStatus.ConnectionFailed) {
					it.setStatus(AisTransponderStatus.Disabled)
				}
			}
		}

		// Needed when the transponder is not yet in the LiveData list. After saveAddingTransponder
		// posts a reload, the list still lacks the new one, so the loop above disables every other
		// transponder and only this line enables the new one.
		transponder.enabled = checked
		saveTransponders()
		requestConnectEnabledTransponder()
	}

	fun deleteTransponder(transponder: AisTransponder) {
		aisTransponderService.removeTransponder(transponder)
		saveTransponders()
	}

	fun setNewAddingTransponder() {
		val newId = UUID.randomUUID().toString()
		addingTransponder = AisTransponder(newId, "", "", "", "", true, "", false)
	}

	fun updateAddingTransponderType(protocol: AisTransponderProtocol) {
		addingTransponder?.let {
			this.updateTransponderType(it, protocol)
		}
	}

	fun updateTransponderType(transponder: AisTransponder, protocol: AisTransponderProtocol) {
		transponder.protocolType = protocol
		saveTransponders()
	}

	fun updateAddingTransponderName(name: String) {
		addingTransponder?.let {
			this.updateTransponderName(it, name)
		}
	}

	fun updateTransponderName(transponder: AisTransponder, name: String) {
		transponder.name = name
		saveTransponders()
	}

	fun updateAddingTransponderIP(ip: String) {
		addingTransponder?.let {
			this.updateTransponderIP(it, ip)
		}
	}

	fun updateTransponderIP(transponder: AisTransponder, ip: String) {
		transponder.ip = ip
		saveTransponders()
	}

	fun updateAddingTransponderPort(port: String) {
		addingTransponder?.let {
			this.updateTransponderPort(it, port)
		}
	}

	fun updateTransponderPort(transponder: AisTransponder, port: String) {
		transponder.port = port
		saveTransponders()
	}

	fun saveAddingTransponder() {
		addingTransponder?.let {
			aisTransponderService.addTransponder(it)
			addingTransponder = null
			loadTransponders(false)
			onTransponderToggled(it, true)
			isAwaitingAddedDeviceConnectionStatus = true
		}
	}

	fun saveTransponders() {
		aisTransponderService.saveTransponders()
		loadTransponders(false)
	}

	override fun transponderStateChanged(transponder: AisTransponder) {
		loadTransponders(false)
		if (isAwaitingAddedDeviceConnectionStatus) {
			isAwaitingAddedDeviceConnectionStatus = false
			addedDeviceStateChanged.postValue(transponder)
		}
	}

	override fun allTranspondersDisabled() {
		// Do nothing
	}

	override fun onCleared() {
		aisTransponderService.removeListener(this)
		super.onCleared()
	}
}
