#!/bin/bash
# Sets up the database of the server: installs MariaDB from Debian's packages if it is missing,
# starts it if it is down and creates a company database (the name a user types as "company" at
# login; default bb). The server makes the tables itself when it first opens the database.
# Usage: db/setup.sh [company]   (run as root; reads no input)
set -euo pipefail

company="${1:-bb}"
company="$(echo "$company" | tr '[:upper:]' '[:lower:]')"
if ! [[ "$company" =~ ^[a-z0-9_]+$ ]]; then
	echo "setup.sh: the company name may hold only letters, digits and _" >&2
	exit 1
fi

if [ ! -x /usr/sbin/mariadbd ]; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update </dev/null
	apt-get install -y mariadb-server </dev/null
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld 2>/dev/null || true
	start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --user=mysql
	for i in $(seq 1 60); do
		mariadb-admin ping >/dev/null 2>&1 && break
		sleep 1
	done
	if ! mariadb-admin ping >/dev/null 2>&1; then
		echo "setup.sh: MariaDB did not start" >&2
		exit 1
	fi
fi

# A fresh Debian install lets root in only through the unix socket; the server connects over TCP
# as root with an empty password (bb-server.properties), so allow that too when it is not yet.
if ! mariadb -u root -h 127.0.0.1 --password= -e "select 1" >/dev/null 2>&1; then
	mariadb -u root -e "alter user root@localhost identified via unix_socket or mysql_native_password using password('')"
fi

mariadb -u root -e "create database if not exists \`$company\` character set utf8mb4 collate utf8mb4_general_ci"
echo "database $company is ready"
