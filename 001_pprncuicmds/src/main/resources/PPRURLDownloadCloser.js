// Closes the download window a given number of milliseconds after the page has loaded.
function startURLDownloadCloserTimer(ms) {
	window.setTimeout(function () { window.close(); }, ms);
}
